// Stand-in for Minecraft's Holder: a registered value together with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T value();

	String getRegisteredName();

	record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
		@Override
		public String getRegisteredName() {
			return key.location().toString();
		}
	}
}
