// Stand-in for NeoForge 20.4, which no registry serves: runs a payload handler's work on the
// receiving side's main thread. The stand-in has one thread, so the work runs at once.
package net.neoforged.neoforge.network.handling;

public interface ISynchronizedWorkHandler {
	/**
	 * Returns nothing, whereas the game's returns a CompletableFuture of the work.
	 */
	void execute(Runnable task);
}
