// Stand-in for Minecraft 1.20.4, which no registry serves: a server with one level, ticked 20
// times a second by the game.
package net.minecraft.server;

import java.util.ArrayList;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.TickEvent;

public class MinecraftServer {
	private final Level overworld = new Level(false);

	public Level overworld() {
		return overworld;
	}

	/**
	 * One server tick: ServerTickEvent START, every player's tick (cooldowns, then each inventory
	 * stack), ServerTickEvent END.
	 */
	public void tickServer() {
		NeoForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
		for (Player player : new ArrayList<>(overworld.players()))
			player.tick();
		NeoForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
	}
}
