/*
 * Checks what the mod's start registers: the items in both creative tabs, with their order and
 * enchantments, the first tab's icon, and that each tab title is a key in the English language
 * file. It also checks that the client start gives renderers to exactly the four armour items.
 */
package de.sellavex.emeraldsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sellavex.emeraldsplus.init.EmeraldsplusModItems;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.fabric.api.client.rendering.v1.ArmorRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import org.junit.jupiter.api.Test;

class ModStartTest {
	@Test
	void gearTabHoldsTheElevenItemsInOrderWithTheUpgradeAsIcon() throws IOException {
		CreativeModeTab tab = TestGame.openTab("emeraldsplus:emeralds_plus");
		// Only the registry paths are compared, so the namespace is not checked here.
		List<String> ids = tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
		assertEquals(List.of("emeraldsword", "emeraldaxe", "emerald_pickaxe", "emeraldshovel", "emeraldhoe", "emeraldarmor_helmet", "emeraldarmor_chestplate",
				"emeraldarmor_leggings", "emeraldarmor_boots", "emeraldshield", "emerald_upgrade"), ids);
		assertEquals(EmeraldsplusModItems.EMERALD_UPGRADE, tab.getIconItem().getItem());
		// The title string must itself be a key of en_us.json, so the tab title is expected to be
		// the untranslated key.
		assertTrue(lang().has(tab.getDisplayName().getString()));
	}

	@Test
	void bookTabHoldsTwentySixBooksEachWithExactlyItsEnchantmentAtItsLevel() throws IOException {
		CreativeModeTab tab = TestGame.openTab("emeraldsplus:emeraldsplusentchants");
		List<String> expected = new ArrayList<>();
		Scanner maxLevels = new Scanner("multi_break 5 luck 3 vein_miner 1 village_protection 4 village_protector 3 fast_farm 3 smelted 2 insta_tree 3 power_shield 1 golem_protection 1");
		while (maxLevels.hasNext()) {
			String name = maxLevels.next();
			// The number after each name is the highest level, and there is one book for each
			// level from 1 up. The levels 5+3+1+4+3+3+2+3+1+1 give 26.
			for (int level = 1, max = maxLevels.nextInt(); level <= max; level++)
				expected.add("minecraft:enchanted_book emeraldsplus:" + name + " " + level);
		}
		List<String> books = tab.getDisplayItems().stream().map(stack -> {
			ItemEnchantments enchantments = stack.getEnchantments();
			// A book becomes its item id followed by " name level" for each of its enchantments,
			// for example "minecraft:enchanted_book emeraldsplus:multi_break 1". A book with a
			// missing or extra enchantment therefore fails the match.
			return BuiltInRegistries.ITEM.getKey(stack.getItem()) + enchantments.keySet().stream().map(e -> " " + e.getRegisteredName() + " " + enchantments.getLevel(e)).reduce("", String::concat);
		}).toList();
		assertEquals(26, expected.size());
		// The list is compared in order, so the tab must list the books by enchantment and by
		// rising level.
		assertEquals(expected, books);
		assertTrue(lang().has(tab.getDisplayName().getString()));
	}

	@Test
	void clientStartRegistersTheWornLookOfTheFourArmourPieces() {
		// The items must be registered before the client start reads their fields.
		TestGame.start();
		new EmeraldsplusModClient().onInitializeClient();
		assertEquals(Set.of(EmeraldsplusModItems.EMERALDARMOR_HELMET, EmeraldsplusModItems.EMERALDARMOR_CHESTPLATE, EmeraldsplusModItems.EMERALDARMOR_LEGGINGS,
				EmeraldsplusModItems.EMERALDARMOR_BOOTS), ArmorRenderer.RENDERERS.keySet());
	}

	private static JsonObject lang() throws IOException {
		// If the file is not on the test classpath, the stream is null and the reader constructor
		// throws.
		try (Reader reader = new InputStreamReader(ModStartTest.class.getResourceAsStream("/assets/emeraldsplus/lang/en_us.json"), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
