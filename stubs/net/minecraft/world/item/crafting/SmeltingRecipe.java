// Stand-in for Minecraft's SmeltingRecipe: one input item, one result.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmeltingRecipe {
	private final Item input;
	private final ItemStack result;

	public SmeltingRecipe(Item input, ItemStack result) {
		this.input = input;
		this.result = result;
	}

	public boolean matches(SingleRecipeInput recipeInput, Level level) {
		// Matches one exact item only, while Minecraft's ingredient can match several items.
		return recipeInput.item().getItem() == input;
	}

	public ItemStack assemble(SingleRecipeInput recipeInput) {
		return result.copy();
	}
}
