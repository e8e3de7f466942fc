// Stand-in for Minecraft 1.20.4, which no registry serves: what a procedure can reach of a level.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelAccessor {
	RegistryAccess registryAccess();
}
