/*
 * Defines a pistol enchantment capped at level five that can't share an item with Hunting. The
 * enchanting table offers it only for the five pistol items.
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

public class ForceEnchantment extends Enchantment {
	public ForceEnchantment(EquipmentSlot... slots) {
		super(Rarity.COMMON, EnchantmentCategory.BREAKABLE, slots);
	}

	@Override
	public int getMaxLevel() {
		return 5;
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		// Vanilla compatibility asks both enchantments, so excluding Hunting here, with Hunting
		// excluding Force in turn, blocks the pair either way. Super's check stops it pairing with
		// itself.
		return super.checkCompatibility(ench)
				&& !List.of(BriraDexModEnchantments.HUNTING.get()).contains(ench);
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
