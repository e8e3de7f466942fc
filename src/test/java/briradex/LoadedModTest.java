/*
 * Gives the mod's tests a ready world plus small helpers. The helpers look items up by path under
 * the mod's namespace, put a loadout in the player's hands, advance the server a set number of
 * ticks, and read the PistolAlready flag. Each test instance runs the constructor again, so no
 * player, world or sound list carries over between tests.
 */
package briradex;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

import briradex.network.BriraDexModVariables;

/**
 * Loads the mod through the stand-in's loader, as the game does, and gives each test its own server
 * with one player.
 */
public abstract class LoadedModTest {
	protected final MinecraftServer server;
	protected final ServerPlayer player;

	protected LoadedModTest() {
		// The mods load before the server is built, so every register is filled by the time a test
		// looks up an item or reads the attachment.
		ModLoader.loadMods();
		server = new MinecraftServer();
		player = new ServerPlayer(server.overworld());
	}

	public static Stream<String> pistols() {
		return Stream.of("copper_pistol", "iron_pistol", "golden_pistol", "diamond_pistol", "netherite_pistol");
	}

	protected static Item item(String path) {
		return BuiltInRegistries.ITEM.get(new ResourceLocation("pistol_additional", path));
	}

	/**
	 * Puts the item in the main hand and the stack in the off hand, and ticks once so the held
	 * pistol's maxBullet is set. Returns the held stack.
	 */
	protected ItemStack hold(Item mainHand, ItemStack offHand) {
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(mainHand));
		player.setItemInHand(InteractionHand.OFF_HAND, offHand);
		tick(1);
		return player.getMainHandItem();
	}

	/**
	 * Each pass is one full server tick, including the END phase that lowers and drains the mod's
	 * work queue.
	 */
	protected void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tickServer();
	}

	protected static boolean ready(Entity entity) {
		// An entity whose data was never read gets a new PlayerVariables here, so an untouched
		// entity reads as ready.
		return entity.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready;
	}
}
