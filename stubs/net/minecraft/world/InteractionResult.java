// Stand-in for Minecraft's InteractionResult: the results that the mod and the shield give.
package net.minecraft.world;

public enum InteractionResult {
	CONSUME, PASS
}
