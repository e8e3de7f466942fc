// Stand-in for NeoForge 20.4, which no registry serves: an event bus.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/**
	 * A class registers its static @SubscribeEvent methods; any other object its instance ones.
	 */
	void register(Object target);

	<T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

	/**
	 * Hands the event to every listener of its type, in the order they were added.
	 */
	<T extends Event> T post(T event);
}
