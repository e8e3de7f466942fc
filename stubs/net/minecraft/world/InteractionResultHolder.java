// Stand-in for Minecraft 1.20.4, which no registry serves: an item use's answer and the stack it
// leaves in the hand. No stand-in item consumes a click, so every answer passes it on.
package net.minecraft.world;

public class InteractionResultHolder<T> {
	private final T object;

	private InteractionResultHolder(T object) {
		this.object = object;
	}

	public static <T> InteractionResultHolder<T> pass(T object) {
		return new InteractionResultHolder<>(object);
	}

	public T getObject() {
		return object;
	}
}
