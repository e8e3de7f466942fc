// Stand-in for Minecraft 1.20.4 and NeoForge 20.4, which no registry serves: an enchantment and
// the rules for where it goes.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
	private final Rarity rarity;
	private final EnchantmentCategory category;
	private final EquipmentSlot[] slots;

	protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
		this.rarity = rarity;
		this.category = category;
		this.slots = slots;
	}

	public int getMaxLevel() {
		return 1;
	}

	/**
	 * Whether this enchantment allows the other on the same item; it never allows itself twice.
	 */
	protected boolean checkCompatibility(Enchantment other) {
		return this != other;
	}

	/**
	 * Two enchantments go together only when each allows the other.
	 */
	public final boolean isCompatibleWith(Enchantment other) {
		return checkCompatibility(other) && other.checkCompatibility(this);
	}

	/**
	 * Whether the enchanting table may offer this enchantment for the stack; by default, any item
	 * of the category.
	 */
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		return category.canEnchant(stack.getItem());
	}

	/**
	 * The game also has RARE and VERY_RARE, and each rarity carries a weight. Here there are two
	 * values and no weight.
	 */
	public enum Rarity {
		COMMON, UNCOMMON
	}
}
