/*
 * Defines the shared emerald tool and armour materials and registers the twelve mod items under
 * the emeraldsplus namespace. load must run before anything reads the item fields, which stay null
 * until then. For each item, register builds the key, passes properties carrying that id to the
 * item's factory, and adds the result to the item registry.
 */
package de.sellavex.emeraldsplus.init;

import de.sellavex.emeraldsplus.EmeraldsplusMod;
import de.sellavex.emeraldsplus.item.EmeraldshieldItem;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAssets;

public class EmeraldsplusModItems {
	/**
	 * Both materials repair with items in this tag. The tag's members are defined by data, not by
	 * this code.
	 */
	private static final TagKey<Item> EMERALD_REPAIR_ITEMS = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(EmeraldsplusMod.MODID, "emerald_repair_items"));
	/**
	 * Arguments in order: blocks in INCORRECT_FOR_DIAMOND_TOOL give no drops, 2031 uses, mining
	 * speed 9, attack bonus 4 added to every tool's own damage, and enchantability 15.
	 */
	public static final ToolMaterial EMERALD_TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 2031, 9f, 4f, 15, EMERALD_REPAIR_ITEMS);
	/**
	 * Each piece's durability is its type's base times 37; for example, the helmet's base of 11
	 * gives 407. Defence is 3, 8, 6 and 3 from helmet to boots, with toughness 2 and no knockback
	 * resistance. The asset key emeraldsplus:emeraldarmor names the worn equipment asset.
	 */
	public static final ArmorMaterial EMERALD_ARMOR_MATERIAL = new ArmorMaterial(37, Map.of(ArmorType.BOOTS, 3, ArmorType.LEGGINGS, 6, ArmorType.CHESTPLATE, 8, ArmorType.HELMET, 3), 15,
			SoundEvents.ARMOR_EQUIP_DIAMOND, 2f, 0f, EMERALD_REPAIR_ITEMS, ResourceKey.create(EquipmentAssets.ROOT_ID, Identifier.fromNamespaceAndPath(EmeraldsplusMod.MODID, "emeraldarmor")));
	public static Item EMERALDSWORD;
	public static Item EMERALDAXE;
	public static Item EMERALD_PICKAXE;
	public static Item EMERALDSHOVEL;
	public static Item EMERALDHOE;
	public static Item EMERALDARMOR_HELMET;
	public static Item EMERALDARMOR_CHESTPLATE;
	public static Item EMERALDARMOR_LEGGINGS;
	public static Item EMERALDARMOR_BOOTS;
	public static Item EMERALDSHIELD;
	public static Item EMERALD_UPGRADE;
	public static Item DUMMYITEM;

	public static void load() {
		// The sword's damage modifier is 3 + 4 from the material = 7, which gives 8 with the
		// player's base of 1. Its speed is the base 4 − 2.4 = 1.6 attacks per second.
		EMERALDSWORD = register("emeraldsword", properties -> new Item(properties.sword(EMERALD_TOOL_MATERIAL, 3f, -2.4f)));
		EMERALDAXE = register("emeraldaxe", properties -> new AxeItem(EMERALD_TOOL_MATERIAL, 5f, -3f, properties));
		EMERALD_PICKAXE = register("emerald_pickaxe", properties -> new Item(properties.pickaxe(EMERALD_TOOL_MATERIAL, 1f, -2.8f)));
		EMERALDSHOVEL = register("emeraldshovel", properties -> new ShovelItem(EMERALD_TOOL_MATERIAL, 1.5f, -3f, properties));
		// For the hoe, −4 cancels the material's +4, so it hits for the base 1 at full speed 4.
		EMERALDHOE = register("emeraldhoe", properties -> new HoeItem(EMERALD_TOOL_MATERIAL, -4f, 0f, properties));
		EMERALDARMOR_HELMET = register("emeraldarmor_helmet", properties -> new Item(properties.humanoidArmor(EMERALD_ARMOR_MATERIAL, ArmorType.HELMET)));
		EMERALDARMOR_CHESTPLATE = register("emeraldarmor_chestplate", properties -> new Item(properties.humanoidArmor(EMERALD_ARMOR_MATERIAL, ArmorType.CHESTPLATE)));
		EMERALDARMOR_LEGGINGS = register("emeraldarmor_leggings", properties -> new Item(properties.humanoidArmor(EMERALD_ARMOR_MATERIAL, ArmorType.LEGGINGS)));
		EMERALDARMOR_BOOTS = register("emeraldarmor_boots", properties -> new Item(properties.humanoidArmor(EMERALD_ARMOR_MATERIAL, ArmorType.BOOTS)));
		// The shield's own constructor sets its durability.
		EMERALDSHIELD = register("emeraldshield", EmeraldshieldItem::new);
		EMERALD_UPGRADE = register("emerald_upgrade", Item::new);
		DUMMYITEM = register("dummyitem", Item::new);
	}

	/**
	 * The same key goes into the properties and into the registry call, so the item's id matches
	 * the name it is registered under.
	 */
	private static Item register(String name, Function<Item.Properties, Item> factory) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(EmeraldsplusMod.MODID, name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
	}
}
