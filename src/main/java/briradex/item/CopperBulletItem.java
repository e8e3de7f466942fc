/*
 * Declares the copper bullet item, which stacks to 64; the tests show a reload takes six from the
 * off hand.
 */
package briradex.item;

import net.minecraft.world.item.Item;

/**
 * Ammunition that loads the "copperBullet" counter of a pistol.
 */
public class CopperBulletItem extends Item {
	public CopperBulletItem() {
		super(new Item.Properties().stacksTo(64));
	}
}
