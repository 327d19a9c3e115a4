// Stand-in for Minecraft's RegistryAccess: the data-driven enchantment registry, filled as a data
// pack fills it, from each data/<namespace>/enchantment/<path>.json on the classpath.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class RegistryAccess implements HolderLookup.Provider {
	/** The loaded entries, shared, so one key always gives the same holder. */
	private static final Map<ResourceKey<?>, Holder.Reference<?>> LOADED = new ConcurrentHashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registry) {
		if (!registry.equals(Registries.ENCHANTMENT))
			return Optional.empty();
		return Optional.of(key -> {
			String file = "data/" + key.location().getNamespace() + "/enchantment/" + key.location().getPath() + ".json";
			if (RegistryAccess.class.getClassLoader().getResource(file) == null)
				return Optional.empty();
			return Optional.of((Holder.Reference<T>) LOADED.computeIfAbsent(key, k -> new Holder.Reference<>(key, (T) new Enchantment())));
		});
	}
}
