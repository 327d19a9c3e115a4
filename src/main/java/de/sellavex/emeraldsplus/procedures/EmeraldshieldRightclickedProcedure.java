/*
 * Resets the given entity's fall distance to zero whenever it is called; a null entity is ignored.
 */
package de.sellavex.emeraldsplus.procedures;

import net.minecraft.world.entity.Entity;

public class EmeraldshieldRightclickedProcedure {
	public static boolean eventResult = true;

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.fallDistance = 0.0;
	}
}
