// Stand-in for Minecraft 1.20.4, which no registry serves: a player's 36 slots, the selected one
// held in the main hand, and the off-hand slot. Armour slots are not rebuilt.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
	public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
	public int selected;
	private final Player player;

	public Inventory(Player player) {
		this.player = player;
	}

	public ItemStack getSelected() {
		return items.get(selected);
	}

	@Override
	public int getContainerSize() {
		return items.size() + offhand.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return slot < items.size() ? items.get(slot) : offhand.get(slot - items.size());
	}

	/**
	 * Each stack ticks with its slot; only the selected slot's stack ticks as selected.
	 */
	public void tick() {
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).isEmpty())
				items.get(i).inventoryTick(player.level(), player, i, i == selected);
		}
		// The off-hand stack always ticks as unselected here. Minecraft ticks each compartment by
		// index, so with slot 0 selected the off-hand stack is told it is selected.
		if (!offhand.get(0).isEmpty())
			offhand.get(0).inventoryTick(player.level(), player, 0, false);
	}

	/**
	 * Removes up to maxCount matching items, first from this inventory in slot order and then from
	 * the given container, and returns how many were removed. A maxCount of 0 only counts them.
	 */
	public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
		int found = clearOrCount(this, predicate, maxCount, maxCount == 0);
		// Minecraft also takes from the stack carried on the cursor after these two.
		return found + clearOrCount(craftSlots, predicate, maxCount - found, maxCount == 0);
	}

	private static int clearOrCount(Container container, Predicate<ItemStack> predicate, int maxCount, boolean simulate) {
		int found = 0;
		for (int slot = 0; slot < container.getContainerSize(); slot++) {
			ItemStack stack = container.getItem(slot);
			if (!stack.isEmpty() && predicate.test(stack)) {
				int taken = simulate ? stack.getCount() : Math.min(stack.getCount(), maxCount - found);
				if (!simulate)
					stack.shrink(taken);
				found += taken;
			}
		}
		return found;
	}
}
