// Stand-in for Minecraft 1.20.4, which no registry serves: a player, whose hands are the selected
// inventory slot and the off-hand slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
	public final InventoryMenu inventoryMenu = new InventoryMenu();
	private final Inventory inventory = new Inventory(this);
	private final ItemCooldowns cooldowns = new ItemCooldowns();

	public Player(Level level) {
		super(level);
		// A new player joins its level's player list at once here. In Minecraft, constructing a
		// player adds it to no level.
		level.players().add(this);
	}

	@Override
	public float getMaxHealth() {
		return 20;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
	}

	@Override
	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND)
			inventory.items.set(inventory.selected, stack);
		else
			inventory.offhand.set(0, stack);
	}

	public void tick() {
		cooldowns.tick();
		inventory.tick();
	}

	/**
	 * A right-click on an entity is posted as an EntityInteract on the game bus. No stand-in entity
	 * reacts to a click itself, so a cancelled interaction and one that goes on end alike.
	 */
	public void interactOn(Entity target, InteractionHand hand) {
		NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
	}
}
