/*
 * Declares the silver ingot as a plain item that stacks to 64; the tests use a full stack of it as
 * an off hand with no ammo.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * A silver ingot.
 */
public class SilverIngotItem extends Item {
	public SilverIngotItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
