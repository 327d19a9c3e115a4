// Stand-in for Minecraft's CropBlock: a crop with ages 0 to 7.
package net.minecraft.world.level.block;

import java.util.Arrays;
import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
	private final BlockState[] ages = new BlockState[8];

	public CropBlock(Item drop) {
		// Drops wheat at any age, while Minecraft's immature wheat drops only seeds.
		super(0, drop);
		for (int age = 0; age < ages.length; age++)
			ages[age] = new BlockState(this, Set.of(), 0);
	}

	@Override
	public BlockState defaultBlockState() {
		return ages[0];
	}

	public int getMaxAge() {
		return ages.length - 1;
	}

	public int getAge(BlockState state) {
		return Arrays.asList(ages).indexOf(state);
	}

	public BlockState getStateForAge(int age) {
		return ages[age];
	}

	public boolean isMaxAge(BlockState state) {
		return getAge(state) >= getMaxAge();
	}
}
