/*
 * Holds the map shared by the break and open procedures: the break procedure writes entries and
 * the open procedure removes them.
 */
package de.sellavex.emeraldsplus.procedures;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.GlobalPos;

public class LuckJobSiteTracker {

	public record Entry(UUID playerId, int toolLevel) {
	}

	/**
	 * Keys include the dimension, so workstations at the same coordinates in different dimensions
	 * are tracked separately.
	 */
	public static final Map<GlobalPos, Entry> TRACKED = new ConcurrentHashMap<>();
}
