// Stand-in for NeoForge 20.4, which no registry serves: something posted on an event bus.
package net.neoforged.bus.api;

public abstract class Event {
	boolean canceled;
}
