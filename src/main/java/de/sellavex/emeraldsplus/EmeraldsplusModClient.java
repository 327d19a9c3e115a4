/*
 * Client-only entry point: Fabric calls onInitializeClient when the client starts, and its single
 * step is calling EmeraldsplusModArmorModels.clientLoad.
 */
package de.sellavex.emeraldsplus;

import de.sellavex.emeraldsplus.init.EmeraldsplusModArmorModels;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(value = EnvType.CLIENT)
public class EmeraldsplusModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		EmeraldsplusModArmorModels.clientLoad();
	}
}
