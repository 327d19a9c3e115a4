// Stand-in for Minecraft's Blocks: the vanilla blocks that the mod, the example and the tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;

public final class Blocks {
	private static final TagKey<Block> IRON_ORES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("iron_ores"));
	public static final Block AIR = register("air", new Block(0, null));
	public static final Block STONE = register("stone", new Block(1.5f, Items.COBBLESTONE));
	public static final Block BEDROCK = register("bedrock", new Block(-1, null));
	public static final Block IRON_ORE = register("iron_ore", new Block(3, Items.RAW_IRON, IRON_ORES));
	public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(4.5f, Items.RAW_IRON, IRON_ORES));
	public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Block(3, Items.QUARTZ));
	/**
	 * Drops one nugget per break, while Minecraft's loot table gives two to six.
	 */
	public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block(3, Items.GOLD_NUGGET));
	public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(30, Items.ANCIENT_DEBRIS));
	public static final Block OAK_LOG = register("oak_log", new Block(2, Items.OAK_LOG, BlockTags.LOGS));
	/**
	 * Leaves drop nothing here, while Minecraft's sometimes drop saplings, sticks or, for oak,
	 * apples.
	 */
	public static final Block OAK_LEAVES = register("oak_leaves", new Block(0.2f, null));
	public static final Block BIRCH_LOG = register("birch_log", new Block(2, Items.BIRCH_LOG, BlockTags.LOGS));
	public static final CropBlock WHEAT = register("wheat", new CropBlock(Items.WHEAT));
	public static final Block COMPOSTER = register("composter", new Block(0.6f, Items.COMPOSTER));

	private static <B extends Block> B register(String path, B block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)), block);
	}
}
