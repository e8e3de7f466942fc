// Stand-in for Minecraft 1.20.4, which no registry serves: a mob that is not undead, with 10 health.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Pig extends LivingEntity {
	public Pig(Level level) {
		super(level);
	}

	@Override
	public float getMaxHealth() {
		return 10;
	}
}
