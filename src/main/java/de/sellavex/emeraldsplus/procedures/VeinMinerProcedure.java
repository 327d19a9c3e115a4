/*
 * Extends a block break made with the emeraldsplus:vein_miner enchantment to the connected ore
 * around it. execute checks the tool level and whether the broken block is an ore, then runs a
 * breadth-first search over all 26 neighbours to collect matching positions. It drops each
 * position's loot, removes the block and charges the tool one durability point per extra block.
 * Ores in a family tag connect to any block in that tag, while the three nether ores connect only
 * to the same block.
 */
package de.sellavex.emeraldsplus.procedures;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class VeinMinerProcedure {
	/**
	 * Cap on the visited set; the search stops dequeuing once it is exceeded, though positions
	 * found while expanding the last dequeued block are still kept.
	 */
	private static final int MAX_BLOCKS = 64;
	private static final List<TagKey<Block>> ORE_FAMILIES = List.of(oreTag("coal_ores"), oreTag("copper_ores"), oreTag("iron_ores"),
			oreTag("gold_ores"), oreTag("diamond_ores"), oreTag("emerald_ores"), oreTag("lapis_ores"), oreTag("redstone_ores"));

	private static TagKey<Block> oreTag(String path) {
		return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
	}

	public static void execute(Level world, BlockPos originPos, BlockState originState, LivingEntity entity, ItemStack itemstack) {
		if (world == null || originPos == null || originState == null || entity == null || itemstack == null)
			return;
		if (world instanceof ServerLevel serverLevel) {
			Holder<Enchantment> veinMiner = serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(
					ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:vein_miner")));
			int level = EnchantmentHelper.getItemEnchantmentLevel(veinMiner, itemstack);
			if (level <= 0)
				return;

			TagKey<Block> family = getOreFamily(originState);
			// With no family tag and no match as a nether ore, the broken block is not an ore, so
			// nothing extra is mined.
			if (family == null && !isSingletonOre(originState))
				return;

			Set<BlockPos> visited = new HashSet<>();
			// The origin is marked visited but never added to extraTargets, so it is not mined by
			// this loop.
			visited.add(originPos);
			Deque<BlockPos> queue = new ArrayDeque<>();
			queue.add(originPos);
			List<BlockPos> extraTargets = new ArrayList<>();

			while (!queue.isEmpty() && visited.size() <= MAX_BLOCKS) {
				BlockPos current = queue.poll();
				for (int dx = -1; dx <= 1; dx++) {
					for (int dy = -1; dy <= 1; dy++) {
						for (int dz = -1; dz <= 1; dz++) {
							if (dx == 0 && dy == 0 && dz == 0)
								continue;
							BlockPos neighbor = current.offset(dx, dy, dz);
							if (visited.contains(neighbor))
								continue;
							BlockState neighborState = world.getBlockState(neighbor);
							if (matches(originState, family, neighborState)) {
								visited.add(neighbor);
								queue.add(neighbor);
								extraTargets.add(neighbor);
							}
						}
					}
				}
			}

			int destroyedCount = 0;
			// Each target's state is read again and air is skipped, so a position emptied since
			// the search is neither dropped nor counted.
			for (BlockPos target : extraTargets) {
				BlockState targetState = world.getBlockState(target);
				if (targetState.isAir())
					continue;
				BlockEntity blockEntity = targetState.hasBlockEntity() ? serverLevel.getBlockEntity(target) : null;
				// Passing the entity and the tool lets the block's loot depend on them, as it does
				// for a normal break.
				Block.dropResources(targetState, serverLevel, target, blockEntity, entity, itemstack);
				// block break particles and sound
				world.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, target, Block.getId(targetState));
				world.removeBlock(target, false);
				destroyedCount++;
			}
			// The tool loses one durability point per removed block, e.g. 5 extra blocks cost 5,
			// and the origin block is not counted here.
			if (destroyedCount > 0)
				itemstack.hurtAndBreak(destroyedCount, entity, entity.getEquipmentSlotForItem(itemstack));
		}
	}

	private static boolean matches(BlockState originState, TagKey<Block> family, BlockState candidate) {
		if (candidate.isAir())
			return false;
		if (family != null)
			return candidate.is(family);
		// Singleton ores match by exact block, so nether quartz ore never connects to nether gold
		// ore.
		return candidate.is(originState.getBlock());
	}

	private static TagKey<Block> getOreFamily(BlockState state) {
		for (TagKey<Block> tag : ORE_FAMILIES) {
			if (state.is(tag))
				return tag;
		}
		return null;
	}

	private static boolean isSingletonOre(BlockState state) {
		return state.is(Blocks.NETHER_QUARTZ_ORE) || state.is(Blocks.NETHER_GOLD_ORE) || state.is(Blocks.ANCIENT_DEBRIS);
	}
}
