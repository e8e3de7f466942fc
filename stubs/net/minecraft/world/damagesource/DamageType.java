// Stand-in for Minecraft 1.20.4, which no registry serves: a kind of damage, read from a mod's
// data/<namespace>/damage_type/<name>.json. Difficulty scaling and exhaustion are kept as read; the
// stand-in applies neither.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, String scaling, float exhaustion) {
}
