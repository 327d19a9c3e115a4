// Stand-in for Minecraft's Villager: a living entity with a brain.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

public class Villager extends LivingEntity {
	private final Brain<Villager> brain = new Brain<>();

	public Villager(Level level) {
		super(level);
	}

	public Brain<Villager> getBrain() {
		return brain;
	}
}
