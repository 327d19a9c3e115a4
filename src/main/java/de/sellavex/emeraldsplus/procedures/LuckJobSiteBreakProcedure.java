/*
 * Marks a villager workstation for a Luck reward when a player breaks it with a Luck-enchanted
 * tool while wearing Luck-enchanted armour. It runs only on the server and checks that some
 * villager within 48 blocks holds this exact position and dimension as its JOB_SITE memory. It
 * then records the breaker and the tool's level in the shared tracker and makes sure the villager
 * interaction listener is registered. That listener consumes the entry later.
 */
package de.sellavex.emeraldsplus.procedures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class LuckJobSiteBreakProcedure {
	public static void execute(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
		if (world == null || pos == null || entity == null || itemstack == null)
			return;
		if (!(entity instanceof Player p))
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;
		Holder<Enchantment> enchantment = (world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT))
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:luck")));
		int toolEnchantmentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, itemstack);
		if (toolEnchantmentLevel <= 0)
			return;
		// player must have at least one armor piece with luck enchantment
		boolean hasArmorEnchantment = false;
		// One armour slot with Luck above zero is enough; the armour's own levels are only used
		// later, when the villager is opened.
		for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			if (EnchantmentHelper.getItemEnchantmentLevel(enchantment, p.getItemBySlot(slot)) > 0) {
				hasArmorEnchantment = true;
				break;
			}
		}
		if (!hasArmorEnchantment)
			return;
		// only villager workstations: some villager in range must own this as JOB_SITE
		boolean connectedToVillager = false;
		// Inflating the block's box by 48 searches a cube reaching 48 blocks past the block on
		// each side.
		for (Villager _villager : serverLevel.getEntitiesOfClass(Villager.class, new AABB(pos).inflate(48))) {
			Optional<GlobalPos> jobSite = _villager.getBrain().getMemory(MemoryModuleType.JOB_SITE);
			// The dimension is compared as well, so a villager bound to the same coordinates in
			// another dimension does not qualify.
			if (jobSite.isPresent() && jobSite.get().pos().equals(pos) && jobSite.get().dimension().equals(serverLevel.dimension())) {
				connectedToVillager = true;
				break;
			}
		}
		if (!connectedToVillager)
			return;
		GlobalPos globalPos = GlobalPos.of(serverLevel.dimension(), pos);
		// A later break at the same position overwrites any earlier entry, so the newest breaker
		// and tool level win.
		LuckJobSiteTracker.TRACKED.put(globalPos, new LuckJobSiteTracker.Entry(p.getUUID(), toolEnchantmentLevel));
		// Called after the entry is stored, so the listener is active before the player can
		// interact with a villager.
		LuckJobSiteOpenProcedure.ensureRegistered();
	}
}
