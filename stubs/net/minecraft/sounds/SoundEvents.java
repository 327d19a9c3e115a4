// Stand-in for Minecraft's SoundEvents: the vanilla sounds that the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class SoundEvents {
	public static final Holder<SoundEvent> ARMOR_EQUIP_DIAMOND = new Holder.Reference<>(
			ResourceKey.create(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("sound_event")), Identifier.withDefaultNamespace("item.armor.equip_diamond")),
			new SoundEvent(Identifier.withDefaultNamespace("item.armor.equip_diamond")));
}
