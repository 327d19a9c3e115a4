// Stand-in for Minecraft's LevelEvent: the id of the one level event the mod sends.
package net.minecraft.world.level.block;

public class LevelEvent {
	public static final int PARTICLES_DESTROY_BLOCK = 2001;
}
