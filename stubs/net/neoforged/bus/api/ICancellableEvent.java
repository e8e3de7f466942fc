// Stand-in for NeoForge 20.4, which no registry serves: an event a listener can cancel, which stops
// the action it stands for.
package net.neoforged.bus.api;

public interface ICancellableEvent {
	default void setCanceled(boolean canceled) {
		((Event) this).canceled = canceled;
	}

	default boolean isCanceled() {
		return ((Event) this).canceled;
	}
}
