/*
 * Checks the PistolAlready flag end to end. A shot clears it on the server player and on its
 * client copy, and the 11-tick task restores both. While the flag is false, a gunshot leaves the
 * target unharmed.
 */
package briradex.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import briradex.LoadedModTest;

class BriraDexModVariablesTest extends LoadedModTest {
	@Test
	void shotClearsTheFlagOnPlayerAndClientUntilElevenTicksLater() {
		assertTrue(ready(player));
		hold(item("iron_pistol"), ItemStack.EMPTY).getOrCreateTag().putDouble("bullet", 6);
		player.rightClick(null);
		assertFalse(ready(player));
		assertFalse(ready(player.clientPlayer));
		tick(10);
		// After 10 ticks the client copy is still false; the 11th tick runs the queued task, which
		// sets the flag and syncs it to the client.
		assertFalse(ready(player.clientPlayer));
		tick(1);
		assertTrue(ready(player));
		assertTrue(ready(player.clientPlayer));
	}

	@Test
	void gunshotLandsOnlyWhileThePistolIsReady() {
		ItemStack pistol = hold(item("copper_pistol"), ItemStack.EMPTY);
		pistol.getOrCreateTag().putDouble("bullet", 6);
		Zombie zombie = new Zombie(server.overworld());
		player.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
		player.rightClick(zombie);
		// The click while unready leaves the zombie at full health; 11 ticks later the same click
		// deals the copper pistol's 7 and leaves it at 13.
		assertEquals(20, zombie.getHealth());
		tick(11);
		player.rightClick(zombie);
		assertEquals(13, zombie.getHealth());
	}
}
