// Stand-in for Minecraft's MobEffects: the vanilla effects that the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class MobEffects {
	public static final Holder<MobEffect> HERO_OF_THE_VILLAGE = new Holder.Reference<>(
			ResourceKey.create(Registries.MOB_EFFECT, Identifier.withDefaultNamespace("hero_of_the_village")), new MobEffect());
}
