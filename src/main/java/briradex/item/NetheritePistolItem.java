/*
 * Defines the netherite pistol as a damageable item with enchantability 15 that holds no logic of
 * its own. A right-click first lets the base Item build its result, which carries the stack in the
 * used hand. It then passes that stack, the world and the player's position to the same procedure
 * the copper pistol uses. Each held tick hands the player to WoodenPistolMaxbulletProcedure.
 */
package briradex.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import briradex.procedures.WoodenPistolRightclickedProcedure;
import briradex.procedures.WoodenPistolMaxbulletProcedure;

/**
 * The netherite pistol. Each shot wears one point of its durability of 2031.
 */
public class NetheritePistolItem extends Item {
	public NetheritePistolItem() {
		super(new Item.Properties().durability(2031));
	}

	@Override
	public int getEnchantmentValue() {
		// Enchantability: a higher value gets stronger offers at the enchanting table.
		return 15;
	}

	/**
	 * A right-click reloads or fires through WoodenPistolRightclickedProcedure. The netherite pistol has no procedure of its own; that one covers any pistol in the main hand.
	 */
	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.use(world, entity, hand);
		// The item test shows what this shared path means for the netherite pistol: a shot still
		// spends a round, wears durability and plays the sound, but geckoAnim stays empty.
		WoodenPistolRightclickedProcedure.execute(world, entity.getX(), entity.getY(), entity.getZ(), entity, ar.getObject());
		return ar;
	}

	/**
	 * While the pistol is the selected stack its magazine size is kept up to date, so a reload reads
	 * the current maxBullet.
	 */
	@Override
	public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.inventoryTick(itemstack, world, entity, slot, selected);
		// The tests show maxBullet at 6, or 10 with Extra Magazine I, one tick after the pistol is
		// selected.
		if (selected)
			WoodenPistolMaxbulletProcedure.execute(entity);
	}
}
