/*
 * Checks the pistols' right-click procedures on loaded mod items: Lucky at its top level, breaking
 * on the last point of durability, and the cooldown between shots. Each test loads a pistol
 * through loaded, clicks with player.rightClick, then reads the silverBullet count and the damage
 * back from that same stack.
 */
package briradex.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;

import net.minecraft.world.item.ItemStack;

import briradex.LoadedModTest;
import briradex.init.BriraDexModEnchantments;

class PistolProceduresTest extends LoadedModTest {
	/**
	 * Six silverBullet rounds go in the stack's tag, and each shot that spends a round lowers this
	 * count by one.
	 */
	private ItemStack loaded(String pistol) {
		ItemStack held = hold(item(pistol), ItemStack.EMPTY);
		held.getOrCreateTag().putDouble("silverBullet", 6);
		return held;
	}

	// The copper pistol's procedure, which the netherite one shares, saves 0.1 + 0.1 × level of the
	// rounds; the others 0.1 + 0.05 × level. At these levels that is every round.
	@ParameterizedTest
	@CsvSource({"copper_pistol, 9", "iron_pistol, 18", "golden_pistol, 18", "diamond_pistol, 18", "netherite_pistol, 9"})
	void luckyAtItsTopLevelSavesEveryRound(String pistol, int level) {
		ItemStack held = loaded(pistol);
		held.enchant(BriraDexModEnchantments.LUCKY.get(), level);
		for (int shot = 0; shot < 5; shot++) {
			player.rightClick(null);
			// Eleven ticks is enough for the next click to fire, as the cooldown test shows, so
			// all five clicks shoot.
			tick(11);
		}
		// Level 9 gives 0.1 + 0.9 = 1 and level 18 gives 0.1 + 0.9 = 1, so no round is spent.
		assertEquals(6, held.getOrCreateTag().getDouble("silverBullet"));
		assertEquals(5, held.getDamageValue());
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void pistolBreaksAtItsLastPointOfDurability(String pistol) {
		ItemStack held = loaded(pistol);
		held.setDamageValue(held.getMaxDamage() - 1);
		player.rightClick(null);
		assertTrue(held.isEmpty());
		assertTrue(player.getMainHandItem().isEmpty());
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void cooldownBlocksASecondRightClick(String pistol) {
		ItemStack held = loaded(pistol);
		player.rightClick(null);
		tick(10);
		player.rightClick(null);
		assertEquals(5, held.getOrCreateTag().getDouble("silverBullet"));
		tick(1);
		player.rightClick(null);
		assertEquals(4, held.getOrCreateTag().getDouble("silverBullet"));
	}
}
