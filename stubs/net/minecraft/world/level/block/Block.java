// Stand-in for Minecraft's Block: a block with one drop in place of a loot table.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final Item drop;
	private final BlockState defaultState;

	@SafeVarargs
	public Block(float destroySpeed, Item drop, TagKey<Block>... tags) {
		this.drop = drop;
		this.defaultState = new BlockState(this, Set.of(tags), destroySpeed);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public static int getId(BlockState state) {
		return BuiltInRegistries.BLOCK.getId(state.getBlock());
	}

	/** Spawns the block's drop at the block, on the server. */
	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		// The tool and entity are ignored, so Fortune and Silk Touch change nothing, unlike
		// Minecraft's loot tables.
		Item drop = state.getBlock().drop;
		if (level instanceof ServerLevel && drop != null)
			popResource(level, pos, new ItemStack(drop));
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
	}
}
