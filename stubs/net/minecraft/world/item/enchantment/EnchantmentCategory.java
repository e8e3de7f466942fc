// Stand-in for Minecraft 1.20.4, which no registry serves: the kinds of item an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
	/**
	 * Any item that wears out.
	 */
	BREAKABLE;

	public boolean canEnchant(Item item) {
		return item.canBeDepleted();
	}
}
