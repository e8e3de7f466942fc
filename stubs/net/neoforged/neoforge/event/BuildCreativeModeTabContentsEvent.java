// Stand-in for NeoForge 20.4, which no registry serves: posted on each mod bus for each creative
// tab, so the mod can add its items to it.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> tabKey;

	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey) {
		this.tab = tab;
		this.tabKey = tabKey;
	}

	public ResourceKey<CreativeModeTab> getTabKey() {
		return tabKey;
	}

	/**
	 * Lists the item at the end of the tab.
	 */
	public void accept(Item item) {
		// No visibility is kept, whereas the game's default lists the item in both the tab and the
		// search tab.
		tab.getDisplayItems().add(new ItemStack(item));
	}
}
