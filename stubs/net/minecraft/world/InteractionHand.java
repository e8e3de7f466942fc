// Stand-in for Minecraft 1.20.4, which no registry serves: the hand an action is made with.
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND
}
