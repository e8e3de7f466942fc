// Stand-in for Minecraft 1.20.4, which no registry serves: a player's own inventory screen, here
// only its 2×2 crafting grid.
package net.minecraft.world.inventory;

public class InventoryMenu {
	private final CraftingContainer craftSlots = new CraftingContainer();

	public CraftingContainer getCraftSlots() {
		return craftSlots;
	}
}
