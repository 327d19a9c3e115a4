/*
 * Clears an entity's fall distance on each tick where it is actively blocking with a shield that
 * carries the power_shield enchantment. It checks three things in order: the entity is living and
 * blocking, it has a non-empty use item, and that item has an enchantment level above zero. Only
 * when all three pass is the fall distance reset.
 */
package de.sellavex.emeraldsplus.procedures;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EmeraldshieldToolInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _live) {
			if (!_live.isBlocking())
				return;
		} else {
			return;
		}
		ItemStack shield = _live.getUseItem();
		if (shield.isEmpty()) {
			return;
		}
		// The registry lookup throws if the enchantment key is not registered, so this depends on
		// the mod's enchantment data being loaded.
		Holder<Enchantment> enchantment = (entity.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT))
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:power_shield")));
		int enchantmentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, shield);
		if (enchantmentLevel <= 0) {
			return;
		}
		// Resetting every tick while blocking means a blocking entity never builds up fall
		// distance, so it takes no fall damage on landing.
		entity.fallDistance = 0.0;
	}
}
