/*
 * Fells a whole tree once a player has chopped enough logs of one type close together with an
 * insta_tree tool. A per-player tracker counts consecutive nearby chops of the same log type until
 * the level's threshold is reached. Once it is reached, a first flood fill gathers the connected
 * logs, and the tree is only felled if leaves of the matching type touch them. A second flood fill
 * over logs and leaves then collects the targets, which are dropped and removed, and the tool
 * takes one damage per log.
 */
package de.sellavex.emeraldsplus.procedures;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class InstaTreeProcedure {

	/**
	 * Caps the flood fills. The size check runs once per dequeued block, so a set can exceed it by
	 * up to one block's 26 neighbours.
	 */
	private static final int MAX_TREE_BLOCKS = 128;

	/**
	 * Maximum distance on each axis between two chops for them to count toward the same tree.
	 */
	private static final int PROXIMITY = 3;

	/**
	 * Remembers a player's last counted chop: its log type, its position and how many chops have
	 * been counted in a row.
	 */
	private record ChopTracker(UUID playerId, Block logType, BlockPos lastPos, int count) {
	}
	/**
	 * Keyed by player UUID and shared across all calls, so each player keeps only one chop streak
	 * at a time.
	 */
	private static final Map<UUID, ChopTracker> TRACKERS = new ConcurrentHashMap<>();

	public static void execute(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
		if (world == null || pos == null || blockstate == null || entity == null || itemstack == null)
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;
		if (!blockstate.is(BlockTags.LOGS))
			return;
		Holder<Enchantment> enchantment = (world.registryAccess().lookupOrThrow(Registries.ENCHANTMENT))
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:insta_tree")));
		int enchantmentLevel = EnchantmentHelper.getItemEnchantmentLevel(enchantment, itemstack);
		if (enchantmentLevel <= 0)
			return;
		// Level 1 needs 3 chops, level 2 needs 2, and level 3 or higher fells on the first chop.
		int requiredChops = enchantmentLevel == 1 ? 3 : enchantmentLevel == 2 ? 2 : 1;
		Block logType = blockstate.getBlock();
		Block leafType = deriveLeafType(logType);
		UUID playerId = entity.getUUID();
		BlockPos capturedPos = pos.immutable();
		ChopTracker previous = TRACKERS.get(playerId);
		// A streak continues only if the same log block was hit within PROXIMITY on every axis. A
		// different log type or a chop 4 blocks away restarts the count at 1.
		boolean continuesStreak = previous != null && previous.logType() == logType && isNearby(previous.lastPos(), capturedPos);
		int newCount = continuesStreak ? previous.count() + 1 : 1;
		// Example at level 1: the first chop stores count 1 and the second nearby chop stores 2.
		// The third gives 3, which is not below 3, so it falls through and fells the tree.
		if (newCount < requiredChops) {
			TRACKERS.put(playerId, new ChopTracker(playerId, logType, capturedPos, newCount));
			return;
		}
		// The streak is cleared once the threshold is reached, even if felling is then abandoned
		// for lack of a leaf type or leaves.
		TRACKERS.remove(playerId);
		if (leafType == null)
			return;
		Set<BlockPos> logsOnly = new HashSet<>();
		Deque<BlockPos> logQueue = new ArrayDeque<>();
		logsOnly.add(capturedPos);
		logQueue.add(capturedPos);
		// Breadth-first search through all 26 neighbours, diagonals included, that collects only
		// blocks of the exact same log type.
		while (!logQueue.isEmpty() && logsOnly.size() <= MAX_TREE_BLOCKS) {
			BlockPos current = logQueue.poll();
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0)
							continue;
						BlockPos neighbor = current.offset(dx, dy, dz);
						if (logsOnly.contains(neighbor))
							continue;
						if (world.getBlockState(neighbor).is(logType)) {
							logsOnly.add(neighbor);
							logQueue.add(neighbor);
						}
					}
		}
		// Requiring leaves of the derived type next to any collected log keeps log structures
		// without leaves from being felled.
		boolean hasAdjacentLeaves = false;
		outer: for (BlockPos logPos : logsOnly) {
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0)
							continue;
						BlockPos neighbor = logPos.offset(dx, dy, dz);
						if (world.getBlockState(neighbor).is(leafType)) {
							hasAdjacentLeaves = true;
							break outer;
						}
					}
		}
		if (!hasAdjacentLeaves)
			return;
		// The second search also passes through leaves, so it can reach logs that link to the
		// start only through foliage. The start position is never added to targets.
		Set<BlockPos> visited = new HashSet<>();
		Deque<BlockPos> queue = new ArrayDeque<>();
		visited.add(capturedPos);
		queue.add(capturedPos);
		List<BlockPos> targets = new ArrayList<>();
		while (!queue.isEmpty() && visited.size() <= MAX_TREE_BLOCKS) {
			BlockPos current = queue.poll();
			for (int dx = -1; dx <= 1; dx++)
				for (int dy = -1; dy <= 1; dy++)
					for (int dz = -1; dz <= 1; dz++) {
						if (dx == 0 && dy == 0 && dz == 0)
							continue;
						BlockPos neighbor = current.offset(dx, dy, dz);
						if (visited.contains(neighbor))
							continue;
						if (matches(world, neighbor, logType, leafType)) {
							visited.add(neighbor);
							queue.add(neighbor);
							targets.add(neighbor);
						}
					}
		}
		int destroyedLogCount = 0;
		// Each target's state is read again just before it is broken. Positions that have already
		// turned to air are skipped.
		for (BlockPos target : targets) {
			BlockState targetState = world.getBlockState(target);
			if (targetState.isAir())
				continue;
			boolean isLog = targetState.is(logType);
			BlockEntity blockEntity = targetState.hasBlockEntity() ? serverLevel.getBlockEntity(target) : null;
			Block.dropResources(targetState, serverLevel, target, blockEntity, entity, itemstack);
			world.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, target, Block.getId(targetState));
			world.removeBlock(target, false);
			if (isLog)
				destroyedLogCount++;
		}
		if (destroyedLogCount > 0) {
			// Only logs cost durability; leaves are removed for free. Seven logs and forty leaves
			// cost seven points.
			itemstack.hurtAndBreak(destroyedLogCount, entity, entity.getEquipmentSlotForItem(itemstack));
		}
	}
	private static boolean matches(Level world, BlockPos pos, Block logType, Block leafType) {
		BlockState state = world.getBlockState(pos);
		if (state.is(logType))
			return true;
		if (state.is(leafType))
			return true;
		return false;
	}
	/**
	 * Builds the leaf ID from the log ID by swapping a trailing "_log" for "_leaves" in the same
	 * namespace, so minecraft:oak_log gives minecraft:oak_leaves. It returns null if the path has
	 * no "_log" suffix or no block is registered under the new ID.
	 */
	private static Block deriveLeafType(Block logBlock) {
		Identifier logId = BuiltInRegistries.BLOCK.getKey(logBlock);
		String path = logId.getPath();
		if (!path.endsWith("_log"))
			return null;
		String leafPath = path.substring(0, path.length() - "_log".length()) + "_leaves";
		Identifier leafId = Identifier.fromNamespaceAndPath(logId.getNamespace(), leafPath);
		Optional<Block> leafBlock = BuiltInRegistries.BLOCK.getOptional(leafId);
		return leafBlock.orElse(null);
	}
	/**
	 * Chebyshev-style test: each axis difference must be at most PROXIMITY, so an offset of (3, 3,
	 * 3) counts as nearby.
	 */
	private static boolean isNearby(BlockPos a, BlockPos b) {
		return Math.abs(a.getX() - b.getX()) <= PROXIMITY
				&& Math.abs(a.getY() - b.getY()) <= PROXIMITY
				&& Math.abs(a.getZ() - b.getZ()) <= PROXIMITY;
	}
}
