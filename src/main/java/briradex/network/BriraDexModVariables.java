/*
 * Keeps one PistolAlready flag per entity as a NeoForge data attachment and copies it to the
 * owning player's client. ATTACHMENT_TYPES must be attached to the mod bus before PLAYER_VARIABLES
 * is read; the entry point does this. Server code changes the field and then calls
 * syncPlayerVariables. That call sends a one-boolean payload, and handleData writes it into the
 * client player's own copy. The sync test shows the client copy going false on a shot and true
 * again 11 ticks later.
 */
package briradex.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The per-player variables the pistol procedures share, and their sync to the player's client.
 * Listens on the mod bus, where payloads are registered.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BriraDexModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES,
			"pistol_additional");
	/**
	 * Each entity gets its own PlayerVariables the first time its data is read.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables",
			() -> AttachmentType.builder(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void registerPayloads(RegisterPayloadHandlerEvent event) {
		// The payload is registered for the play phase with only a client handler, so it is meant
		// to travel from the server to the client only.
		event.registrar("pistol_additional").play(PlayerVariablesSyncMessage.ID, PlayerVariablesSyncMessage::new,
				handler -> handler.client(PlayerVariablesSyncMessage::handleData));
	}

	public static class PlayerVariables {
		/**
		 * True while the pistol is ready. A shot clears it for the 11-tick cooldown, and the task
		 * the shot queues sets it back. PistolAttackProProcedure deals damage only while it is true.
		 */
		public boolean PistolAlready = true;

		/**
		 * Sends these variables to the client of the server player they belong to. Any other entity
		 * has no client of its own, so nothing is sent for it.
		 */
		public void syncPlayerVariables(Entity entity) {
			// Setting the field does not reach the client by itself, so every change on the server
			// needs this call afterwards to keep the client copy equal.
			if (entity instanceof ServerPlayer serverPlayer)
				PacketDistributor.PLAYER.with(serverPlayer).send(new PlayerVariablesSyncMessage(PistolAlready));
		}
	}

	public record PlayerVariablesSyncMessage(boolean PistolAlready) implements CustomPacketPayload {
		public static final ResourceLocation ID = new ResourceLocation("pistol_additional", "player_variables_sync");

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// Reads exactly the one boolean that write puts, so the two must keep the same fields
			// in the same order.
			this(buffer.readBoolean());
		}

		@Override
		public void write(FriendlyByteBuf buffer) {
			buffer.writeBoolean(PistolAlready);
		}

		@Override
		public ResourceLocation id() {
			return ID;
		}

		/**
		 * On the client: stores the received flag in the receiving player's own variables.
		 */
		public static void handleData(PlayerVariablesSyncMessage message, PlayPayloadContext context) {
			// The store is handed to the client's work handler instead of running on the network
			// thread. If the context has no player, the message changes nothing.
			context.workHandler().execute(() -> context.player().ifPresent(player -> player.getData(PLAYER_VARIABLES).PistolAlready = message.PistolAlready()));
		}
	}
}
