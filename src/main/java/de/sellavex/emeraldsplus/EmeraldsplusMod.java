package de.sellavex.emeraldsplus;

import de.sellavex.emeraldsplus.init.EmeraldsplusModItems;
import de.sellavex.emeraldsplus.init.EmeraldsplusModTabs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class EmeraldsplusMod implements ModInitializer {
	public static final String MODID = "emeraldsplus";

	/** Each queued task with the number of server ticks still to end before it runs. */
	private static final Map<Runnable, Integer> SERVER_WORK = new ConcurrentHashMap<>();

	@Override
	public void onInitialize() {
		EmeraldsplusModItems.load();
		EmeraldsplusModTabs.load();
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (Map.Entry<Runnable, Integer> work : List.copyOf(SERVER_WORK.entrySet())) {
				if (work.getValue() > 1) {
					SERVER_WORK.put(work.getKey(), work.getValue() - 1);
				} else {
					SERVER_WORK.remove(work.getKey());
					work.getKey().run();
				}
			}
		});
	}

	public static void queueServerWork(int ticks, Runnable action) {
		SERVER_WORK.put(action, ticks);
	}
}
