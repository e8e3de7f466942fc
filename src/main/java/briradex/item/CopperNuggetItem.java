/*
 * Declares the copper nugget as a plain item that stacks to 64.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * A copper nugget.
 */
public class CopperNuggetItem extends Item {
	public CopperNuggetItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
