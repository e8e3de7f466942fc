// Stand-in for Minecraft 1.20.4, which no registry serves: where an entity wears or holds an item.
package net.minecraft.world.entity;

public enum EquipmentSlot {
	MAINHAND, OFFHAND
}
