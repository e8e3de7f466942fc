// Stand-in for NeoForge 20.4, which no registry serves: names the handler a payload gets on each
// side. Only the client side is rebuilt.
package net.neoforged.neoforge.network.handling;

public interface IDirectionAwarePayloadHandlerBuilder<P, T> {
	IDirectionAwarePayloadHandlerBuilder<P, T> client(T clientSide);
}
