// Stand-in for Minecraft's SingleRecipeInput: the one stack put into a recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) {
}
