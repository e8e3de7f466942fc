// Stand-in for NeoForge 20.4, which no registry serves: the registered payloads, and their delivery.
// Server and client share one process here, so a sent payload is written, read back and handed
// to its client handler at once.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IDirectionAwarePayloadHandlerBuilder;
import net.neoforged.neoforge.network.handling.IPlayPayloadHandler;
import net.neoforged.neoforge.network.handling.PlayPayloadContext;

public class NetworkRegistry {
	private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();

	/**
	 * The registrar for the payloads of one namespace: each id must lie in it.
	 */
	public static IPayloadRegistrar registrar(String namespace) {
		return new IPayloadRegistrar() {
			@Override
			public <T extends CustomPacketPayload> IPayloadRegistrar play(ResourceLocation id, FriendlyByteBuf.Reader<T> reader,
					Consumer<IDirectionAwarePayloadHandlerBuilder<T, IPlayPayloadHandler<T>>> handler) {
				if (!id.getNamespace().equals(namespace))
					throw new IllegalArgumentException("Payload " + id + " is not in namespace " + namespace);
				Registration<T> registration = new Registration<>(reader);
				handler.accept(registration);
				if (PAYLOADS.putIfAbsent(id, registration) != null)
					throw new IllegalStateException("Payload " + id + " is already registered");
				return this;
			}
		};
	}

	/**
	 * Hands the payload to the client handler of its id, with the receiving client's player.
	 */
	public static void sendToClient(CustomPacketPayload payload, Player clientPlayer) {
		Registration<?> registration = PAYLOADS.get(payload.id());
		if (registration == null || registration.clientSide == null)
			throw new IllegalStateException("No client handler for payload " + payload.id());
		FriendlyByteBuf buffer = new FriendlyByteBuf();
		payload.write(buffer);
		// The client handler and its work run before the send returns, on the sending thread,
		// whereas the game delivers on the network thread and queues the work for the client's
		// main thread.
		registration.receive(buffer, new PlayPayloadContext(Runnable::run, Optional.of(clientPlayer)));
	}

	private static class Registration<T extends CustomPacketPayload> implements IDirectionAwarePayloadHandlerBuilder<T, IPlayPayloadHandler<T>> {
		private final FriendlyByteBuf.Reader<T> reader;
		private IPlayPayloadHandler<T> clientSide;

		Registration(FriendlyByteBuf.Reader<T> reader) {
			this.reader = reader;
		}

		@Override
		public IDirectionAwarePayloadHandlerBuilder<T, IPlayPayloadHandler<T>> client(IPlayPayloadHandler<T> clientSide) {
			this.clientSide = clientSide;
			return this;
		}

		void receive(FriendlyByteBuf buffer, PlayPayloadContext context) {
			clientSide.handle(reader.apply(buffer), context);
		}
	}
}
