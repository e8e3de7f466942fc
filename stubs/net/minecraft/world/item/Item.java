// Stand-in for Minecraft 1.20.4, which no registry serves: a kind of item and what it does when
// used or carried.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item {
	/**
	 * Each block's item, filled as block items are made.
	 */
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxDamage;

	/**
	 * Only the durability reaches the item. The stack size stays in the properties, while the
	 * game's item reports it through getMaxStackSize.
	 */
	public Item(Properties properties) {
		maxDamage = properties.maxDamage;
	}

	/**
	 * A plain item does nothing on use, and the click passes on.
	 */
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.getItemInHand(hand));
	}

	/**
	 * Called every tick for each stack in an entity's inventory. A plain item does nothing then.
	 */
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
	}

	/**
	 * How well the enchanting table enchants this item; 0 for an item it can't enchant.
	 */
	public int getEnchantmentValue() {
		return 0;
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public boolean canBeDepleted() {
		return maxDamage > 0;
	}

	/**
	 * The item's registered id, or "unregistered".
	 */
	@Override
	public String toString() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return id == null ? "unregistered" : id.toString();
	}

	/**
	 * Stacks are not capped in the stand-in, so the stack size is only kept.
	 */
	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}

		/**
		 * An item that wears out stacks to one.
		 */
		public Properties durability(int maxDamage) {
			this.maxDamage = maxDamage;
			this.maxStackSize = 1;
			return this;
		}
	}
}
