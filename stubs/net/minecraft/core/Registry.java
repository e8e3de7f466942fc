// Stand-in for Minecraft 1.20.4, which no registry serves: a registry of values by id, filled when
// registration runs.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * Each id can be registered once.
	 */
	public T register(ResourceLocation id, T value) {
		if (entries.putIfAbsent(id, value) != null)
			throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
		return value;
	}

	/**
	 * Null for an id that is not registered.
	 */
	public T get(ResourceLocation id) {
		// Null for any unknown id, blocks and items included. Minecraft's block and item
		// registries are defaulted and give air instead.
		return entries.get(id);
	}

	/**
	 * The id a value is registered under, or null.
	 */
	public ResourceLocation getKey(T value) {
		for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
			if (entry.getValue() == value)
				return entry.getKey();
		}
		return null;
	}

	public Holder<T> getHolderOrThrow(ResourceKey<T> entryKey) {
		T value = entries.get(entryKey.location());
		if (value == null)
			throw new IllegalStateException("Missing key in " + key.location() + ": " + entryKey.location());
		return () -> value;
	}

	public Set<ResourceLocation> keySet() {
		return entries.keySet();
	}
}
