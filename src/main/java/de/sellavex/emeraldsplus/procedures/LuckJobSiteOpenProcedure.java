/*
 * Grants Hero of the Village on a chance when a player interacts with a villager whose job site
 * was marked by that player's Luck-enchanted break. A Fabric entity-use listener, registered once,
 * forwards every entity interaction here. The chance and duration come from the player's current
 * Luck armour, and the effect's amplifier comes from the tool level stored at break time.
 */
package de.sellavex.emeraldsplus.procedures;

import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;

public class LuckJobSiteOpenProcedure {

	/**
	 * Plain static flag with no synchronisation; it stops the listener from being added again on
	 * each tracked break.
	 */
	private static boolean registered = false;

	public static void ensureRegistered() {
		if (registered)
			return;
		registered = true;
		UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			execute(level, player, entity);
			// Always passes, so normal villager interaction such as trading carries on whatever
			// happened here.
			return InteractionResult.PASS;
		});
	}
	public static void execute(Level world, Entity playerEntity, Entity target) {
		if (!(playerEntity instanceof Player p))
			return;
		if (!(target instanceof Villager villager))
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;
		Optional<GlobalPos> jobSite = villager.getBrain().getMemory(MemoryModuleType.JOB_SITE);
		if (jobSite.isEmpty())
			return;
		// The entry is removed before the owner check and before the roll. Any interaction with
		// that villager therefore uses it up once, whether or not an effect is granted.
		LuckJobSiteTracker.Entry tracked = LuckJobSiteTracker.TRACKED.remove(jobSite.get());
		if (tracked == null)
			return;
		// only villagers connected to one of the player's own stations
		if (!tracked.playerId().equals(p.getUUID()))
			return;
		Holder<Enchantment> enchantment = (serverLevel.registryAccess().lookupOrThrow(Registries.ENCHANTMENT))
				.getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse("emeraldsplus:luck")));
		// each piece with Luck adds a 5% chance and a random duration from its level's range; durations of all pieces add up
		int pieces = 0;
		int totalDurationTicks = 0;
		for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			int level = EnchantmentHelper.getItemEnchantmentLevel(enchantment, p.getItemBySlot(slot));
			if (level > 0) {
				pieces++;
				int pieceDurationMin;
				int pieceDurationMax;
				switch (level) {
					case 1: {
						pieceDurationMin = 20;
						pieceDurationMax = 300;
						break;
					}
					case 2: {
						pieceDurationMin = 300;
						pieceDurationMax = 600;
						break;
					}
					default: {
						pieceDurationMin = 600;
						pieceDurationMax = 900;
						break;
					}
				}
				// nextInt with the range size plus one gives an inclusive span. At level 1 that is
				// 20 + nextInt(281), or 20 to 300 ticks. Levels above 3 use the 600 to 900 span.
				totalDurationTicks += pieceDurationMin + p.getRandom().nextInt(pieceDurationMax - pieceDurationMin + 1);
			}
		}
		if (pieces <= 0)
			return;
		// Two Luck pieces give a 0.10 chance, and four give 0.20; a roll of 0.12 succeeds only in
		// the second case.
		float chance = pieces * 0.05f;
		float roll = p.getRandom().nextFloat();
		if (roll >= chance)
			return;
		// Tool level 1 gives amplifier 0 and level 3 gives 2. The clamp keeps the amplifier from
		// going negative.
		int amplifier = Math.max(0, tracked.toolLevel() - 1);
		p.addEffect(
				new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, totalDurationTicks, amplifier));
	}
}
