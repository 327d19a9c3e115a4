// Stand-in for Minecraft's SoundEvent: a sound's identifier; the stand-in plays nothing.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
