/*
 * Registers two creative mode tabs in the emeraldsplus namespace and supplies their contents when
 * the game builds each tab. load registers both tabs in one pass. Each tab gets a translatable
 * title, an icon built on demand, and a displayItems callback. The first tab lists eleven mod
 * items in a fixed order. The second builds twenty-six enchanted books, each with one custom
 * enchantment at one level, by resolving enchantment keys through the holder lookup passed to the
 * callback. The two static keys are the only shared state; load passes them to Registry.register,
 * so they decide the ids the tabs are registered under.
 */
package de.sellavex.emeraldsplus.init;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Has only static members: two tab keys and load, which registers both tabs under those keys.
 */
public class EmeraldsplusModTabs {
	/**
	 * Key for the item tab, emeraldsplus:emeralds_plus; load registers under this exact key, so
	 * changing the path changes the registered tab id.
	 */
	public static ResourceKey<CreativeModeTab> TAB_EMERALDS_PLUS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("emeraldsplus", "emeralds_plus"));
	/**
	 * Key for the enchanted-book tab, emeraldsplus:emeraldsplusentchants; the title translation
	 * key in load repeats this path as a separate literal, so renaming one does not rename the
	 * other.
	 */
	public static ResourceKey<CreativeModeTab> TAB_EMERALDSPLUSENTCHANTS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("emeraldsplus", "emeraldsplusentchants"));

	/**
	 * Registers both tabs; it must run while the creative tab registry still accepts new entries,
	 * as during mod initialization, and only once, because every call registers the same two keys
	 * again.
	 */
	public static void load() {
		// The builder values are fixed here, but the icon and displayItems lambdas run later, when
		// the game needs the icon or fills the tab, so the EmeraldsplusModItems fields they read
		// are looked up then rather than at registration.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_EMERALDS_PLUS,
				CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0).title(Component.translatable("item_group.emeraldsplus.emeralds_plus")).icon(() -> new ItemStack(EmeraldsplusModItems.EMERALD_UPGRADE)).displayItems((parameters, tabData) -> {
					// Entries appear in the tab in accept order, eleven in all from EMERALDSWORD
					// to EMERALD_UPGRADE; moving a line here moves that entry in the tab.
					tabData.accept(EmeraldsplusModItems.EMERALDSWORD);
					tabData.accept(EmeraldsplusModItems.EMERALDAXE);
					tabData.accept(EmeraldsplusModItems.EMERALD_PICKAXE);
					tabData.accept(EmeraldsplusModItems.EMERALDSHOVEL);
					tabData.accept(EmeraldsplusModItems.EMERALDHOE);
					tabData.accept(EmeraldsplusModItems.EMERALDARMOR_HELMET);
					tabData.accept(EmeraldsplusModItems.EMERALDARMOR_CHESTPLATE);
					tabData.accept(EmeraldsplusModItems.EMERALDARMOR_LEGGINGS);
					tabData.accept(EmeraldsplusModItems.EMERALDARMOR_BOOTS);
					tabData.accept(EmeraldsplusModItems.EMERALDSHIELD);
					// EMERALD_UPGRADE is both the last entry and the tab icon, so the icon item
					// always also appears among the tab's entries.
					tabData.accept(EmeraldsplusModItems.EMERALD_UPGRADE);
				}).build());
		// Same builder shape as the first tab; its icon is DUMMYITEM, which is not among the
		// entries this callback accepts, since the callback adds only enchanted books.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_EMERALDSPLUSENTCHANTS,
				CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0).title(Component.translatable("item_group.emeraldsplus.emeraldsplusentchants")).icon(() -> new ItemStack(EmeraldsplusModItems.DUMMYITEM)).displayItems((parameters, tabData) -> {
					// Each book needs its own local because the nested lambdas capture it and Java
					// only lets lambdas capture effectively final locals, so one reassigned
					// variable could not serve every block.
					ItemStack multibreak1 = new ItemStack(Items.ENCHANTED_BOOK);
					// The enchantment registry is reached through parameters.holders() at display
					// time; if that lookup is absent, ifPresent skips the update and the still
					// unenchanted book is accepted below anyway.
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								// The key only names an entry; an enchantment with id
								// emeraldsplus:multi_break must be present in the registry for get
								// to return a holder.
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "multi_break"));
								// When the holder is found, updateEnchantments runs the consumer
								// on a mutable copy of the book's enchantments and stores the
								// result back on the same stack; set(holder, 1) gives this book
								// level 1, and a missing key leaves the book with no enchantment.
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(multibreak1, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					// Accepted after the update has run, so the tab shows the book as the lookup
					// left it; this is entry 1 of 26.
					tabData.accept(multibreak1);
					// Same steps as the previous block with level 2; each block repeats the lookup
					// and key creation instead of sharing them, so a change to this pattern has to
					// be made in every block.
					ItemStack multibreak2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								// customKey is rebuilt in each block; only the identifier string
								// decides which enchantment a book gets, not the local's name.
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "multi_break"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(multibreak2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(multibreak2);
					ItemStack multibreak3 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "multi_break"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(multibreak3, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 3)));
							});
					tabData.accept(multibreak3);
					// Level 4 is tab entry 4; the position of each book follows purely from the
					// order of these accept calls.
					ItemStack multibreak4 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "multi_break"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(multibreak4, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 4)));
							});
					tabData.accept(multibreak4);
					// Level 5 ends the multi_break run at entries 1 to 5; set stores the level
					// given in each block, so these five books show levels 1 through 5.
					ItemStack multibreak5 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "multi_break"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(multibreak5, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 5)));
							});
					tabData.accept(multibreak5);
					// luck books fill entries 6 to 8 with levels 1 to 3, built exactly like the
					// multi_break ones.
					ItemStack luck1 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "luck"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(luck1, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(luck1);
					// Level 2 of luck, entry 7; the lambda captures luck2, so the level lands on
					// this stack and not on luck1.
					ItemStack luck2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "luck"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(luck2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(luck2);
					ItemStack luck3 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "luck"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(luck3, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 3)));
							});
					tabData.accept(luck3);
					// vein_miner gets a single book at level 1, entry 9.
					ItemStack veinminer = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "vein_miner"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(veinminer, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(veinminer);
					// village_protection fills entries 10 to 13 with levels 1 to 4; it and
					// village_protector below are separate registry ids, each resolved on its own.
					ItemStack villageprot1 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protection"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprot1, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(villageprot1);
					ItemStack villageprot2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protection"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprot2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(villageprot2);
					ItemStack villageprot3 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protection"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprot3, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 3)));
							});
					tabData.accept(villageprot3);
					// Level 4 is the highest village_protection book the tab offers, entry 13.
					ItemStack villageprot4 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protection"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprot4, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 4)));
							});
					tabData.accept(villageprot4);
					// village_protector fills entries 14 to 16 with levels 1 to 3.
					ItemStack villageprotector1 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protector"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprotector1, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(villageprotector1);
					ItemStack villageprotector2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protector"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprotector2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(villageprotector2);
					ItemStack villageprotector3 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "village_protector"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(villageprotector3, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 3)));
							});
					tabData.accept(villageprotector3);
					// fast_farm fills entries 17 to 19 with levels 1 to 3.
					ItemStack fastfarm1 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "fast_farm"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(fastfarm1, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(fastfarm1);
					ItemStack fastfarm2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "fast_farm"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(fastfarm2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(fastfarm2);
					ItemStack fastfarm3 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "fast_farm"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(fastfarm3, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 3)));
							});
					tabData.accept(fastfarm3);
					// smelted has two books, levels 1 and 2, at entries 20 and 21.
					ItemStack smelted = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "smelted"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(smelted, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(smelted);
					ItemStack smelted2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "smelted"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(smelted2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(smelted2);
					// insta_tree fills entries 22 to 24 with levels 1 to 3.
					ItemStack instatree = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "insta_tree"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(instatree, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(instatree);
					ItemStack instatree2 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "insta_tree"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(instatree2, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 2)));
							});
					tabData.accept(instatree2);
					ItemStack instatree3 = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "insta_tree"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(instatree3, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 3)));
							});
					tabData.accept(instatree3);
					// power_shield and golem_protection each get one level-1 book, entries 25 and
					// 26.
					ItemStack powershield = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "power_shield"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(powershield, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					tabData.accept(powershield);
					// golem_protection is looked up the same way; if its id is missing from the
					// registry the book keeps no enchantment but still takes entry 26.
					ItemStack golemprot = new ItemStack(Items.ENCHANTED_BOOK);
					parameters.holders().lookup(Registries.ENCHANTMENT)
							.ifPresent(enchantments -> {
								ResourceKey<Enchantment> customKey = ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("emeraldsplus", "golem_protection"));
								enchantments.get(customKey)
										.ifPresent(customEnchantHolder -> EnchantmentHelper.updateEnchantments(golemprot, mutableEnchants -> mutableEnchants.set(customEnchantHolder, 1)));
							});
					// Last entry: the tab always holds 26 books, because every block accepts its
					// stack whether or not the lookup set an enchantment on it.
					tabData.accept(golemprot);
				}).build());
	}
}
