// Stand-in for Minecraft's EnchantmentHelper: reads and writes a stack's enchantment levels.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getEnchantments().getLevel(enchantment);
	}

	/**
	 * Unlike Minecraft, this stub gives enchanted books no stored-enchantments case.
	 */
	public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
		updater.accept(new ItemEnchantments.Mutable(stack.getEnchantments()));
		return stack.getEnchantments();
	}
}
