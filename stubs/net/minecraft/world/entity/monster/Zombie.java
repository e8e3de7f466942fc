// Stand-in for Minecraft 1.20.4, which no registry serves: an undead mob with 20 health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
	public Zombie(Level level) {
		super(level);
	}

	@Override
	public float getMaxHealth() {
		return 20;
	}

	@Override
	public MobType getMobType() {
		return MobType.UNDEAD;
	}
}
