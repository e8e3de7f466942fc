// Stand-in for Minecraft 1.20.4, which no registry serves: a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
	T value();
}
