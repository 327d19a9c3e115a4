// Stand-in for Minecraft's ItemEnchantments: enchantments with their levels, in the order given.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

public final class ItemEnchantments {
	private final Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();

	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public Set<Holder<Enchantment>> keySet() {
		return levels.keySet();
	}

	public static class Mutable {
		private final ItemEnchantments target;

		public Mutable(ItemEnchantments target) {
			this.target = target;
		}

		/**
		 * Writes into target with no cap, while Minecraft edits a copy and caps levels at 255.
		 */
		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0)
				target.levels.remove(enchantment);
			else
				target.levels.put(enchantment, level);
		}
	}
}
