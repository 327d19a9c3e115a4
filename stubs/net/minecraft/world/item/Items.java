// Stand-in for Minecraft's Items: the vanilla items that the mod, the example and the tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
	public static final Item ENCHANTED_BOOK = register("enchanted_book");
	public static final Item BONE = register("bone");
	public static final Item COBBLESTONE = register("cobblestone");
	public static final Item STONE = register("stone");
	public static final Item RAW_IRON = register("raw_iron");
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item QUARTZ = register("quartz");
	public static final Item GOLD_NUGGET = register("gold_nugget");
	public static final Item ANCIENT_DEBRIS = register("ancient_debris");
	public static final Item OAK_LOG = register("oak_log");
	public static final Item BIRCH_LOG = register("birch_log");
	public static final Item WHEAT = register("wheat");
	public static final Item COMPOSTER = register("composter");

	/**
	 * Each entry is a plain Item here, so block items such as stone, oak_log and composter are not
	 * BlockItems as they are in Minecraft.
	 */
	private static Item register(String path) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
		return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
	}
}
