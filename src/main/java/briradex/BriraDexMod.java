/*
 * Boots the mod and runs delayed work on the server. The constructor puts this instance on the
 * game bus and hands the mod bus to each register. From then on, queueServerWork adds an action
 * with a tick count to a shared queue that can be used from any thread. At the end of every server
 * tick, tick lowers each count and runs the actions that reach zero. The pistols' timing depends
 * on this queue: the tests see a reload land 20 ticks after the click, and the ready flag come
 * back 11 ticks after a shot.
 */
package briradex;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TickEvent;

import briradex.init.BriraDexModBlocks;
import briradex.init.BriraDexModEnchantments;
import briradex.init.BriraDexModItems;
import briradex.init.BriraDexModSounds;
import briradex.init.BriraDexModTabs;
import briradex.network.BriraDexModVariables;

/**
 * The mod's entry point. The game builds it once with the mod event bus, and every register of the
 * mod is attached to that bus here.
 */
@Mod("pistol_additional")
public class BriraDexMod {
	/**
	 * Actions waiting to run, each with the number of server ticks left before it does.
	 */
	private static final Queue<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/**
	 * Each register only takes effect once it is attached to the mod bus, so every new register
	 * needs a line here.
	 */
	public BriraDexMod(IEventBus modEventBus) {
		// The tick listener below is on the game bus, where server ticks are posted.
		NeoForge.EVENT_BUS.register(this);
		BriraDexModSounds.REGISTRY.register(modEventBus);
		BriraDexModBlocks.REGISTRY.register(modEventBus);
		BriraDexModItems.register(modEventBus);
		BriraDexModEnchantments.REGISTRY.register(modEventBus);
		BriraDexModTabs.REGISTRY.register(modEventBus);
		BriraDexModVariables.ATTACHMENT_TYPES.register(modEventBus);
	}

	/**
	 * Runs the action on the server after the given number of ticks, at the end of that tick.
	 */
	public static void queueServerWork(int tick, Runnable action) {
		// The count is lowered before it is checked, so a tick of 0 or 1 both run at the end of
		// the next server tick. A tick of 20 runs at the end of the 20th tick after this call,
		// when the count goes 20, 19, ..., 0.
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each entry loses exactly one per server tick rather than
		// two.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			// Due actions are gathered first and run afterwards, so an action never runs while the
			// queue is being walked.
			workQueue.forEach(work -> {
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0)
					actions.add(work);
			});
			// An action may queue new work while it runs; that work waits for the next tick.
			actions.forEach(work -> work.getKey().run());
			// Removal comes after the runs, and work queued during them is not in actions, so that
			// new work stays queued.
			workQueue.removeAll(actions);
		}
	}
}
