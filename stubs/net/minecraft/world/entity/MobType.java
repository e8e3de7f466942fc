// Stand-in for Minecraft 1.20.4, which no registry serves: the group a mob belongs to for damage
// rules.
package net.minecraft.world.entity;

public class MobType {
	public static final MobType UNDEFINED = new MobType();
	public static final MobType UNDEAD = new MobType();
}
