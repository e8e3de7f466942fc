// Stand-in for Minecraft 1.20.4, which no registry serves: a tab of the creative inventory and the
// items it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreativeModeTab {
	private final List<ItemStack> displayItems = new ArrayList<>();

	public Collection<ItemStack> getDisplayItems() {
		return displayItems;
	}
}
