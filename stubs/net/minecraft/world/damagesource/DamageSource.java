// Stand-in for Minecraft 1.20.4, which no registry serves: one hit's damage type and the entity
// that caused it.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	@Nullable
	private final Entity causingEntity;

	public DamageSource(Holder<DamageType> type, @Nullable Entity causingEntity) {
		this.type = type;
		this.causingEntity = causingEntity;
	}

	public DamageType type() {
		return type.value();
	}

	/**
	 * Null for damage that no entity caused.
	 */
	@Nullable
	public Entity getEntity() {
		return causingEntity;
	}
}
