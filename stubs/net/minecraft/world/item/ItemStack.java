// Stand-in for Minecraft 1.20.4 and NeoForge 20.4, which no registry serves: a count of one item,
// with its tag, wear and enchantment levels.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();
	private int count;
	private int damage;
	@Nullable
	private CompoundTag tag;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || item == Items.AIR || count <= 0;
	}

	/**
	 * An empty stack holds air, whatever it held before.
	 */
	public Item getItem() {
		return isEmpty() ? Items.AIR : item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	/**
	 * An empty stack keeps no tag: it hands out a new one each time.
	 */
	public CompoundTag getOrCreateTag() {
		if (isEmpty())
			return new CompoundTag();
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	public int getDamageValue() {
		return damage;
	}

	public void setDamageValue(int damage) {
		// Wear, like enchantment levels, is kept in fields here rather than in the stack's tag as
		// in the game.
		this.damage = Math.max(0, damage);
	}

	public int getMaxDamage() {
		return getItem().getMaxDamage();
	}

	/**
	 * Wears the stack by amount and returns true once its wear reaches the item's durability. A
	 * stack that doesn't wear returns false.
	 */
	public boolean hurt(int amount, RandomSource random, @Nullable ServerPlayer player) {
		if (isEmpty() || !getItem().canBeDepleted())
			return false;
		// The game lets Unbreaking cancel some wear using random and informs the player's
		// advancements. Here both arguments are ignored and the full amount applies.
		setDamageValue(damage + amount);
		return damage >= getMaxDamage();
	}

	public void enchant(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public int getEnchantmentLevel(Enchantment enchantment) {
		return enchantments.getOrDefault(enchantment, 0);
	}

	public void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected) {
		getItem().inventoryTick(this, level, entity, slotId, isSelected);
	}

	@Override
	public String toString() {
		return getCount() + " " + getItem();
	}
}
