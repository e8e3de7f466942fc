// Stand-in for Minecraft 1.20.4, which no registry serves: the volume slider a sound belongs to.
package net.minecraft.sounds;

public enum SoundSource {
	NEUTRAL
}
