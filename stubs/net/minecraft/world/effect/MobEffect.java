// Stand-in for Minecraft's MobEffect: a kind of effect; the stand-in applies none of its work.
package net.minecraft.world.effect;

public class MobEffect {
}
