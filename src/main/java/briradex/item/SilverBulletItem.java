/*
 * Declares the silver bullet item, which stacks to 64; the tests show a reload takes six from the
 * off hand.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * Ammunition that loads the "silverBullet" counter of a pistol.
 */
public class SilverBulletItem extends Item {
	public SilverBulletItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
