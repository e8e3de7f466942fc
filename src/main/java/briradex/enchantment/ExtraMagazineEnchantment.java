/*
 * Defines an enchantment for the mod's five pistols, capped at level three. The enchanting table
 * offers it only when the stack is one of those pistols, while its BREAKABLE category covers
 * damageable items for other checks.
 */
package briradex.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import briradex.init.BriraDexModItems;

public class ExtraMagazineEnchantment extends Enchantment {
	public ExtraMagazineEnchantment(EquipmentSlot... slots) {
		// UNCOMMON rarity gives it a lower table weight than the COMMON enchantments in this
		// package.
		super(Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int getMaxLevel() {
		return 3;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		return Ingredient
				.of(new ItemStack(BriraDexModItems.COPPER_PISTOL.get()),
						new ItemStack(BriraDexModItems.IRON_PISTOL.get()),
						new ItemStack(BriraDexModItems.GOLDEN_PISTOL.get()),
						new ItemStack(BriraDexModItems.DIAMOND_PISTOL.get()),
						new ItemStack(BriraDexModItems.NETHERITE_PISTOL.get()))
				.test(itemstack);
	}
}
