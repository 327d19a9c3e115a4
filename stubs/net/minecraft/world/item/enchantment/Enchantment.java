// Stand-in for Minecraft's Enchantment: the value behind an enchantment's holder; the mod's
// procedures do the enchantments' work.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
