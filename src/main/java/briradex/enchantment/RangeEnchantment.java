/*
 * Defines a COMMON pistol enchantment capped at level three, offered by the enchanting table only
 * for the five pistol items.
 */
package briradex.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import briradex.init.BriraDexModItems;

public class RangeEnchantment extends Enchantment {
	public RangeEnchantment(EquipmentSlot... slots) {
		// COMMON carries a higher table weight than UNCOMMON, so this is picked more often than
		// Lucky or Extra Magazine when all are eligible.
		super(Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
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
