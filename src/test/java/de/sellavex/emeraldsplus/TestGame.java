package de.sellavex.emeraldsplus;


import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;

/** The game's side in the tests: starts the mod once per run, as Fabric does, and opens its tabs. */
final class TestGame {
	private static boolean started;

	static synchronized void start() {
		if (!started) {
			new EmeraldsplusMod().onInitialize();
			started = true;
		}
	}

	static CreativeModeTab openTab(String id) {
		start();
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse(id));
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(new ServerLevel(Level.OVERWORLD).registryAccess()));
		return tab;
	}
}
