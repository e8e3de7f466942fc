// Stand-in for Minecraft 1.20.4, which no registry serves: the game's source of random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
	public static RandomSource create() {
		return new RandomSource();
	}
}
