/*
 * Starts the mod: it registers the items and creative tabs, then hooks each block break by a
 * player so that six procedures run in a fixed order with the breaker's main-hand stack. It also
 * hooks the end of each server tick to run delayed work. queueServerWork fills the shared task
 * map, which the tick hook counts down and drains.
 */
package de.sellavex.emeraldsplus;

import de.sellavex.emeraldsplus.init.EmeraldsplusModItems;
import de.sellavex.emeraldsplus.init.EmeraldsplusModTabs;
import de.sellavex.emeraldsplus.procedures.FastFarmProcedure;
import de.sellavex.emeraldsplus.procedures.InstaTreeProcedure;
import de.sellavex.emeraldsplus.procedures.LuckJobSiteBreakProcedure;
import de.sellavex.emeraldsplus.procedures.MultiBreakProcedure;
import de.sellavex.emeraldsplus.procedures.SmeltedProcedure;
import de.sellavex.emeraldsplus.procedures.VeinMinerProcedure;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.world.item.ItemStack;

public class EmeraldsplusMod implements ModInitializer {
	public static final String MODID = "emeraldsplus";

	/** Each queued task with the number of server ticks still to end before it runs. */
	private static final Map<Runnable, Integer> SERVER_WORK = new ConcurrentHashMap<>();

	@Override
	public void onInitialize() {
		// Items load before tabs, so the item fields are set by the time the tabs load.
		EmeraldsplusModItems.load();
		EmeraldsplusModTabs.load();
		// the enchantments come as books, so they work on any block that any player breaks with any tool
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, blockstate, blockentity) -> {
			// This stack is read once, after the break, and all six procedures get the same stack
			// object.
			ItemStack itemstack = player.getMainHandItem();
			MultiBreakProcedure.execute(world, pos, player, itemstack);
			VeinMinerProcedure.execute(world, pos, blockstate, player, itemstack);
			SmeltedProcedure.execute(world, pos, blockstate, player, itemstack);
			InstaTreeProcedure.execute(world, pos, blockstate, player, itemstack);
			FastFarmProcedure.execute(world, pos, blockstate, player, itemstack);
			LuckJobSiteBreakProcedure.execute(world, pos, blockstate, player, itemstack);
		});
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// The loop walks a snapshot, so work queued while a task runs waits for the next tick.
			// A count of 3 runs on the third tick: 3 becomes 2, 2 becomes 1, then the task runs.
			for (Map.Entry<Runnable, Integer> work : List.copyOf(SERVER_WORK.entrySet())) {
				if (work.getValue() > 1) {
					SERVER_WORK.put(work.getKey(), work.getValue() - 1);
				} else {
					// The task is removed before it runs, so a task that queues itself again stays
					// queued.
					SERVER_WORK.remove(work.getKey());
					work.getKey().run();
				}
			}
		});
	}

	/**
	 * A count of 1 or less runs at the next end of tick. Queuing the same Runnable again replaces
	 * its remaining count.
	 */
	public static void queueServerWork(int ticks, Runnable action) {
		SERVER_WORK.put(action, ticks);
	}
}
