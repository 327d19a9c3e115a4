// Stand-in for Minecraft's BlockState: a block in one of its states, with its tags and hardness.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
	private final Block block;
	private final Set<TagKey<Block>> tags;
	private final float destroySpeed;

	public BlockState(Block block, Set<TagKey<Block>> tags, float destroySpeed) {
		this.block = block;
		this.tags = tags;
		this.destroySpeed = destroySpeed;
	}

	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean is(TagKey<Block> tag) {
		return tags.contains(tag);
	}

	/**
	 * Only Blocks.AIR counts here, not cave or void air as in Minecraft.
	 */
	public boolean isAir() {
		return block == Blocks.AIR;
	}

	/** -1 for unbreakable blocks. */
	public float getDestroySpeed(BlockGetter level, BlockPos pos) {
		return destroySpeed;
	}

	/**
	 * Always false here, unlike Minecraft's block-entity blocks.
	 */
	public boolean hasBlockEntity() {
		return false;
	}
}
