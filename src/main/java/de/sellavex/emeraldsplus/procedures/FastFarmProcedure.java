/*
 * Replants a fully grown crop in place when it is harvested with a fast_farm tool, and may drop a
 * bonus bone. Immature crops and non-crop blocks are ignored, so a half-grown crop breaks
 * normally. The block is set to age 0 of the same crop block rather than removed.
 */
package de.sellavex.emeraldsplus.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FastFarmProcedure {
	public static void execute(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
		if (world == null || pos == null || blockstate == null || entity == null || itemstack == null)
			return;
		// only process fully grown crops
		if (!(blockstate.getBlock() instanceof CropBlock _cropBlock && _cropBlock.isMaxAge(blockstate)))
			return;
		// The lookup throws if the fast_farm key is missing from the enchantment registry.
		Holder<Enchantment> enchantment = (world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT))
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:fast_farm")));
		int enchantmentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, itemstack);
		// level condition
		if (enchantmentLevel <= 0) {
			return;
		}
		// instantly reset the crop to age 0
		world.setBlockAndUpdate(pos, _cropBlock.getStateForAge(0));
		// chance to drop a bone
		float boneChance = enchantmentLevel == 1 ? 0.2f : enchantmentLevel == 2 ? 0.25f : enchantmentLevel == 3 ? 0.35f : 0f;
		if (boneChance > 0f && entity.getRandom().nextFloat() < boneChance) {
			Block.popResource(world, pos, new ItemStack(Items.BONE));
		}
	}
}
