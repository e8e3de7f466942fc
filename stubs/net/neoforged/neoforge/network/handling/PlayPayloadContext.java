// Stand-in for NeoForge 20.4, which no registry serves: what a payload handler knows of where the
// payload arrived.
package net.neoforged.neoforge.network.handling;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

public record PlayPayloadContext(ISynchronizedWorkHandler workHandler, Optional<Player> player) {
}
