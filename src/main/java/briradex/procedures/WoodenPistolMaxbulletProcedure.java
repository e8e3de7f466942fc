/*
 * Writes the main-hand stack's maxBullet tag as 6 plus 4 for each Extra Magazine level, for
 * example 6 + 4 * 2 = 14 at level 2.
 */
package briradex.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import briradex.init.BriraDexModEnchantments;

public class WoodenPistolMaxbulletProcedure {
	public static void execute(Entity entity) {
		// A null entity leaves the tag unchanged. A non-living entity gives ItemStack.EMPTY in
		// place of a held item.
		if (entity == null)
			return;
		(entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getOrCreateTag()
				.putDouble("maxBullet",
						6 + 4 * (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getEnchantmentLevel(BriraDexModEnchantments.EXTRA_MAGAZINE.get()));
	}
}
