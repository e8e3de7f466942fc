/*
 * Declares the plain bullet item, which stacks to 64; the tests show a reload takes six from the
 * off hand.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * Ammunition that loads the "bullet" counter of a pistol.
 */
public class BulletItem extends Item {
	public BulletItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
