// Stand-in for Minecraft 1.20.4, which no registry serves: a player on the server, with the right
// clicks its client sends. The client itself is not rebuilt; clientPlayer is the same player as its
// client sees it, and payloads sent to this player arrive there.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
	public final Player clientPlayer = new Player(new Level(true));

	public ServerPlayer(Level level) {
		super(level);
	}

	/**
	 * A right-click with the item in the given hand: nothing while that item is on cooldown, else
	 * the item's use.
	 */
	public void useItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (!getCooldowns().isOnCooldown(stack.getItem()))
			stack.getItem().use(level(), this, hand);
	}

	/**
	 * A right-click as the client makes it, on the entity aimed at or on nothing. Each hand is
	 * tried in turn, main hand first: the entity interaction, then the item use. No stand-in
	 * entity or item consumes the click, so both hands are always tried.
	 */
	public void rightClick(@Nullable Entity target) {
		for (InteractionHand hand : InteractionHand.values()) {
			if (target != null)
				interactOn(target, hand);
			useItem(hand);
		}
	}
}
