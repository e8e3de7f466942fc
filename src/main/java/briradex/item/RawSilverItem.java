/*
 * Declares raw silver as a plain item that stacks to 64.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * Raw silver, as mined from silver ore.
 */
public class RawSilverItem extends Item {
	public RawSilverItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
