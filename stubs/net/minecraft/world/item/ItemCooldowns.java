// Stand-in for Minecraft 1.20.4, which no registry serves: the ticks left before a player can use
// an item again.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;

	public void addCooldown(Item item, int ticks) {
		endTicks.put(item, tickCount + ticks);
	}

	public boolean isOnCooldown(Item item) {
		return endTicks.getOrDefault(item, tickCount) > tickCount;
	}

	public void tick() {
		tickCount++;
		endTicks.values().removeIf(end -> end <= tickCount);
	}
}
