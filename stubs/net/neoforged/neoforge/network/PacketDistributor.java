// Stand-in for NeoForge 20.4, which no registry serves: sends payloads from the server to clients.
package net.neoforged.neoforge.network;

import java.util.function.Function;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class PacketDistributor<T> {
	/**
	 * To one player's client.
	 */
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> player.clientPlayer);
	private final Function<T, Player> recipient;

	private PacketDistributor(Function<T, Player> recipient) {
		this.recipient = recipient;
	}

	public PacketTarget with(T target) {
		return new PacketTarget(recipient.apply(target));
	}

	public static class PacketTarget {
		private final Player clientPlayer;

		private PacketTarget(Player clientPlayer) {
			this.clientPlayer = clientPlayer;
		}

		/**
		 * Passes each payload to NetworkRegistry within this process, where NeoForge sends it over
		 * the player's connection.
		 */
		public void send(CustomPacketPayload... payloads) {
			for (CustomPacketPayload payload : payloads)
				NetworkRegistry.sendToClient(payload, clientPlayer);
		}
	}
}
