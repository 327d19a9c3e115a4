/*
 * Breaks extra blocks around a mined block in a pattern set by the multi_break level. The pattern
 * is laid out on two horizontal axes chosen from the player's pitch and facing, plus a downward
 * offset, and the positions are collected before any block is touched. Each target that is not air
 * or unbreakable loses its block. Loot drops only on the server, and the tool then takes one
 * damage per broken block.
 */
package de.sellavex.emeraldsplus.procedures;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MultiBreakProcedure {

	private static final Direction FIXED_AXIS_A = Direction.EAST;

	private static final Direction FIXED_AXIS_B = Direction.SOUTH;

	/**
	 * A pitch within 45 degrees of level counts as looking at a wall. Steeper up or down looks use
	 * the fixed east and south axes instead.
	 */
	private static final float HORIZONTAL_LOOK_THRESHOLD = 45.0f;

	public static void execute(Level world, BlockPos originalPos, LivingEntity entity, ItemStack itemstack) {
		if (world == null || originalPos == null || entity == null || itemstack == null)
			return;
		Holder<Enchantment> enchantment = (world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT))
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:multi_break")));
		int enchantmentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, itemstack);
		// level condition
		if (enchantmentLevel <= 0)
			return;
		// resolve the plane of the wall being mined
		boolean horizontalPlane = Math.abs(entity.getXRot()) <= HORIZONTAL_LOOK_THRESHOLD;
		Direction facing = entity.getDirection();
		// When looking level, axisA runs sideways to the player's right and axisB runs forward
		// into the wall. Facing north gives east for axisA and north for axisB.
		Direction axisA = horizontalPlane ? facing.getClockWise() : FIXED_AXIS_A;
		Direction axisB = horizontalPlane ? facing : FIXED_AXIS_B;
		// collect the positions of the additional blocks to mine
		List<BlockPos> targets = new ArrayList<>();
		// Level 1 adds 1 block, level 2 adds 3 and level 3 a 3 by 3 face minus the origin, 8 in
		// all, where a down of -1 means one block above. Levels above 5 break nothing extra.
		switch (enchantmentLevel) {
			case 1: {
				targets.add(offset(originalPos, axisA, axisB, 0, 1, 0)); // 1 block below
				break;
			}
			case 2: {
				targets.add(offset(originalPos, axisA, axisB, 0, 1, 0)); // below
				targets.add(offset(originalPos, axisA, axisB, 1, 0, 0)); // side
				targets.add(offset(originalPos, axisA, axisB, 1, 1, 0)); // diagonal
				break;
			}
			case 3: {
				for (int a = -1; a <= 1; a++)
					for (int down = -1; down <= 1; down++) {
						if (a == 0 && down == 0)
							continue;
						targets.add(offset(originalPos, axisA, axisB, a, down, 0));
					}
				break;
			}
			case 4: {
				// A 2 by 2 by 2 cube to the right, below and forward of the origin, minus the
				// origin itself, making 7 blocks.
				for (int a = 0; a <= 1; a++)
					for (int down = 0; down <= 1; down++)
						for (int b = 0; b <= 1; b++) {
							if (a == 0 && down == 0 && b == 0)
								continue;
							targets.add(offset(originalPos, axisA, axisB, a, down, b));
						}
				break;
			}
			case 5: {
				// Three wide, three tall going down and two deep, minus the origin, making 17
				// blocks.
				for (int a = -1; a <= 1; a++)
					for (int down = 0; down <= 2; down++)
						for (int b = 0; b <= 1; b++) {
							if (a == 0 && down == 0 && b == 0)
								continue;
							targets.add(offset(originalPos, axisA, axisB, a, down, b));
						}
				break;
			}
			default:
				return;
		}
		int destroyedCount = 0;
		for (BlockPos target : targets) {
			BlockState targetState = world.getBlockState(target);
			if (targetState.isAir())
				continue; // air blocks are skipped entirely
			// A negative destroy speed marks an unbreakable block, which is left in place.
			if (targetState.getDestroySpeed(world, target) < 0)
				continue;
			// Drops are produced only on the server, but the removal below also runs on the
			// client.
			if (world instanceof ServerLevel serverLevel) {
				BlockEntity blockEntity = targetState.hasBlockEntity() ? serverLevel.getBlockEntity(target) : null;
				Block.dropResources(targetState, serverLevel, target, blockEntity, entity, itemstack);
			}
			world.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, target, Block.getId(targetState));
			world.removeBlock(target, false);
			destroyedCount++;
		}
		// Durability is only charged on the server, one point per removed block, so breaking 8
		// blocks costs 8 points.
		if (destroyedCount > 0 && !world.isClientSide()) {
			itemstack.hurtAndBreak(destroyedCount, entity, entity.getEquipmentSlotForItem(itemstack));
		}
	}
	/**
	 * Offsets are applied in order: a steps along axisA, then down steps below, then b steps along
	 * axisB.
	 */
	private static BlockPos offset(BlockPos origin, Direction axisA, Direction axisB, int a, int down, int b) {
		return origin.relative(axisA, a).below(down).relative(axisB, b);
	}
}
