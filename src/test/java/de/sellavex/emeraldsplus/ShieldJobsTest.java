/*
 * Checks the emerald shield's two hooks through the item that the mod registered: using it, and
 * ticking it in a slot, each time for a player set to have fallen 5 blocks. The four tick cases
 * change one condition at a time.
 */
package de.sellavex.emeraldsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sellavex.emeraldsplus.init.EmeraldsplusModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J11 and J12: the game uses the registered emerald shield and ticks it while it is carried. */
class ShieldJobsTest {
	private final ServerLevel level = new ServerLevel(Level.OVERWORLD);

	@BeforeAll
	static void startMod() {
		TestGame.start();
	}

	private ServerPlayer falling(ItemStack shield, boolean blocking) {
		ServerPlayer player = TestGame.player(level, shield);
		if (blocking)
			player.startUsingItem(InteractionHand.MAIN_HAND);
		player.fallDistance = 5;
		return player;
	}

	@Test
	void usingTheShieldResetsTheFallDistanceAndBlocks() {
		ItemStack shield = new ItemStack(EmeraldsplusModItems.EMERALDSHIELD);
		ServerPlayer player = falling(shield, false);
		// Use itself is expected to reset the fall and start blocking, even without power_shield.
		shield.getItem().use(level, player, InteractionHand.MAIN_HAND);
		assertEquals(0, player.fallDistance);
		assertTrue(player.isBlocking());
	}

	private double tick(ItemStack shield, boolean blocking, EquipmentSlot slot) {
		ServerPlayer player = falling(shield, blocking);
		shield.getItem().inventoryTick(shield, level, player, slot);
		return player.fallDistance;
	}

	@Test
	void blockingWithAPowerShieldKeepsTheFallDistanceAtZeroOnlyThen() {
		ItemStack powerShield = TestGame.enchanted(EmeraldsplusModItems.EMERALDSHIELD, "power_shield", 1);
		// Only a power_shield, held while blocking, clears the fall. A plain shield, no blocking,
		// or a null slot each leave it at 5.
		assertEquals(0, tick(powerShield, true, EquipmentSlot.MAINHAND));
		assertEquals(5, tick(new ItemStack(EmeraldsplusModItems.EMERALDSHIELD), true, EquipmentSlot.MAINHAND));
		assertEquals(5, tick(powerShield, false, EquipmentSlot.MAINHAND));
		// A null slot means the shield is carried outside both hands, which EmeraldshieldItem
		// skips before calling the procedure.
		assertEquals(5, tick(powerShield, true, null));
	}
}
