// Stand-in for NeoForge 20.4, which no registry serves: handles one payload as it arrives.
package net.neoforged.neoforge.network.handling;

public interface IPlayPayloadHandler<T> {
	void handle(T payload, PlayPayloadContext context);
}
