// Stand-in for NeoForge 20.4, which no registry serves: posted on each mod bus so the mod can
// register its payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.IPayloadRegistrar;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class RegisterPayloadHandlerEvent extends Event {
	public IPayloadRegistrar registrar(String namespace) {
		return NetworkRegistry.registrar(namespace);
	}
}
