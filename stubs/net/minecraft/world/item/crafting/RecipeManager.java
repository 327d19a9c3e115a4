// Stand-in for Minecraft's RecipeManager: the vanilla smelting recipes that the example and the tests use.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private final List<SmeltingRecipe> smelting = List.of(new SmeltingRecipe(Items.RAW_IRON, new ItemStack(Items.IRON_INGOT)),
			new SmeltingRecipe(Items.COBBLESTONE, new ItemStack(Items.STONE)));

	@SuppressWarnings("unchecked")
	public <T> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, SingleRecipeInput input, Level level) {
		// Every non-smelting type gives empty here, while Minecraft searches that type's loaded
		// recipes.
		if (type != RecipeType.SMELTING)
			return Optional.empty();
		return smelting.stream().filter(recipe -> recipe.matches(input, level)).findFirst().map(recipe -> new RecipeHolder<>((T) recipe));
	}
}
