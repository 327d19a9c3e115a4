package de.sellavex.emeraldsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.sellavex.emeraldsplus.init.EmeraldsplusModItems;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import org.junit.jupiter.api.Test;

class ModStartTest {
	@Test
	void gearTabHoldsTheElevenItemsInOrderWithTheUpgradeAsIcon() {
		CreativeModeTab tab = TestGame.openTab("emeraldsplus:emeralds_plus");
		List<String> ids = tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
		assertEquals(List.of("emeraldsword", "emeraldaxe", "emerald_pickaxe", "emeraldshovel", "emeraldhoe", "emeraldarmor_helmet", "emeraldarmor_chestplate",
				"emeraldarmor_leggings", "emeraldarmor_boots", "emeraldshield", "emerald_upgrade"), ids);
		assertEquals(EmeraldsplusModItems.EMERALD_UPGRADE, tab.getIconItem().getItem());
	}
}
