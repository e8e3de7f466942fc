// Stand-in for Minecraft 1.20.4, which no registry serves: how a right-click was answered.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS;

	/**
	 * A click that consumed the action goes no further: no other hand is tried.
	 */
	public boolean consumesAction() {
		return this == SUCCESS || this == CONSUME;
	}
}
