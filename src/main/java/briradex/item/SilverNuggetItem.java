/*
 * Declares the silver nugget as a plain item that stacks to 64.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * A silver nugget.
 */
public class SilverNuggetItem extends Item {
	public SilverNuggetItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
