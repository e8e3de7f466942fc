// Stand-in for Minecraft 1.20.4, which no registry serves: the crafting grid of a player's own
// inventory screen. The screen is not rebuilt, so nothing puts items here.
package net.minecraft.world.inventory;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class CraftingContainer implements Container {
	private final List<ItemStack> items = Collections.nCopies(4, ItemStack.EMPTY);

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}
}
