/*
 * Turns the item drops of a block broken with the emeraldsplus:smelted enchantment into their
 * smelting results. execute reads the enchantment level from the tool and, at level 1, lets only
 * ores through isOre. It then defers one tick of server work that finds nearby item entities,
 * looks up a smelting recipe for each and swaps the stack for the result. Level 2 and above smelts
 * the drops of any block, and client-side levels are ignored.
 */
package de.sellavex.emeraldsplus.procedures;

import de.sellavex.emeraldsplus.EmeraldsplusMod;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class SmeltedProcedure {
	/**
	 * Vanilla block tags in the minecraft namespace that isOre accepts; nether quartz ore, nether
	 * gold ore and ancient debris are checked by block instead.
	 */
	private static final List<TagKey<Block>> ORE_FAMILIES = List.of(oreTag("coal_ores"), oreTag("copper_ores"), oreTag("iron_ores"),
			oreTag("gold_ores"), oreTag("diamond_ores"), oreTag("emerald_ores"), oreTag("lapis_ores"), oreTag("redstone_ores"));

	private static TagKey<Block> oreTag(String path) {
		return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
	}

	public static void execute(Level world, BlockPos pos, BlockState blockstate, LivingEntity entity, ItemStack itemstack) {
		if (world == null || pos == null || blockstate == null || entity == null || itemstack == null)
			return;
		if (world instanceof ServerLevel serverLevel) {
			// lookupOrThrow and getOrThrow throw if the enchantment is not registered, so a
			// missing enchantment does not read as level zero.
			Holder<Enchantment> smelted = serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(
					ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:smelted")));
			int level = EnchantmentHelper.getItemEnchantmentLevel(smelted, itemstack);
			if (level <= 0)
				return;
			if (level == 1 && !isOre(blockstate))
				return;

			// The deferred task gets a frozen copy, since the caller's position object may be
			// mutable and could change before the task runs.
			BlockPos capturedPos = pos.immutable();
			// wait a tick so the broken block's drops have spawned
			EmeraldsplusMod.queueServerWork(1, () -> {
				// The unit box of the block grown by 1.5 on every side gives a 4×4×4 region
				// centred on it, and every item entity inside is checked, not only this block's
				// drops.
				AABB searchArea = new AABB(capturedPos).inflate(1.5);
				for (ItemEntity itemEntity : serverLevel.getEntitiesOfClass(ItemEntity.class, searchArea)) {
					ItemStack drop = itemEntity.getItem();
					SingleRecipeInput input = new SingleRecipeInput(drop);
					Optional<RecipeHolder<SmeltingRecipe>> recipe = serverLevel.recipeAccess().getRecipeFor(RecipeType.SMELTING, input, serverLevel);
					recipe.ifPresent(holder -> {
						ItemStack resultTemplate = holder.value().assemble(input);
						if (resultTemplate.isEmpty())
							return;
						ItemStack smeltedStack = resultTemplate.copy();
						// The result scales with the whole dropped stack, e.g. a recipe result of
						// 1 ingot for a stack of 3 raw iron becomes 3 ingots.
						smeltedStack.setCount(resultTemplate.getCount() * drop.getCount());
						itemEntity.setItem(smeltedStack);
					});
				}
			});
		}
	}

	private static boolean isOre(BlockState state) {
		for (TagKey<Block> tag : ORE_FAMILIES) {
			if (state.is(tag))
				return true;
		}
		return state.is(Blocks.NETHER_QUARTZ_ORE) || state.is(Blocks.NETHER_GOLD_ORE) || state.is(Blocks.ANCIENT_DEBRIS);
	}
}
