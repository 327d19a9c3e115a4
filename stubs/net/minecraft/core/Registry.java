// Stand-in for Minecraft's Registry: values registered under identifiers, looked up both ways.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<Identifier, T> byId = new HashMap<>();
	private final Map<T, Identifier> ids = new HashMap<>();
	private final List<T> byIndex = new ArrayList<>();

	/**
	 * This stub's registries never freeze, so late registration does not throw, unlike
	 * Minecraft's.
	 */
	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		if (registry.byId.putIfAbsent(key.location(), value) != null)
			throw new IllegalStateException("Duplicate registration for " + key.location());
		registry.ids.put(value, key.location());
		registry.byIndex.add(value);
		return value;
	}

	public Identifier getKey(T value) {
		return ids.get(value);
	}

	public Optional<T> getOptional(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	public T getValue(Identifier id) {
		return byId.get(id);
	}

	public int getId(T value) {
		return byIndex.indexOf(value);
	}
}
