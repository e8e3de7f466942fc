/*
 * Defines a pistol enchantment capped at level five that the enchanting table offers only for the
 * five pistols. It is mutually exclusive with Force.
 */
package briradex.enchantment;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import briradex.init.BriraDexModEnchantments;
import briradex.init.BriraDexModItems;

public class HuntingEnchantment extends Enchantment {
	public HuntingEnchantment(EquipmentSlot... slots) {
		super(Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int getMaxLevel() {
		return 5;
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		// Mirrors Force's check: vanilla asks both enchantments, so either side's exclusion alone
		// blocks the pair, and super's identity check stops it pairing with itself.
		return super.checkCompatibility(ench) && !List.of(BriraDexModEnchantments.FORCE.get()).contains(ench);
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// Matching is by item only, so a damaged or already enchanted pistol still qualifies.
		return Ingredient
				.of(new ItemStack(BriraDexModItems.COPPER_PISTOL.get()),
						new ItemStack(BriraDexModItems.IRON_PISTOL.get()),
						new ItemStack(BriraDexModItems.GOLDEN_PISTOL.get()),
						new ItemStack(BriraDexModItems.DIAMOND_PISTOL.get()),
						new ItemStack(BriraDexModItems.NETHERITE_PISTOL.get()))
				.test(itemstack);
	}
}
