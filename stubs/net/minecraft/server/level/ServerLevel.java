// Stand-in for Minecraft's ServerLevel: a server world with the vanilla smelting recipes.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	private final RecipeManager recipes = new RecipeManager();

	public ServerLevel(ResourceKey<Level> dimension) {
		super(false, dimension);
	}

	public RecipeManager recipeAccess() {
		return recipes;
	}
}
