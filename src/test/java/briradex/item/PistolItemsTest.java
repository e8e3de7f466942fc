/*
 * Drives each pistol item through real right-clicks. It checks the magazine size, reloads from the
 * off hand with each of the three ammo kinds, reloads that must fail, and a single shot. Reload
 * cases click an empty pistol and then tick 20 times so the queued load runs. Shot cases preload
 * the bullet counter so the click fires instead, and check the result at once.
 */
package briradex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import briradex.LoadedModTest;
import briradex.init.BriraDexModEnchantments;

class PistolItemsTest extends LoadedModTest {
	static Stream<Arguments> pistolsAndAmmo() {
		// Pairs each of the five pistols with the three ammo items and the NBT counter each one
		// fills, which gives fifteen cases.
		return pistols().flatMap(pistol -> Stream.of(Arguments.of(pistol, "bullet", "bullet"), Arguments.of(pistol, "silver_bullet", "silverBullet"),
				Arguments.of(pistol, "copper_bullet", "copperBullet")));
	}

	private Object sound(String path) {
		return BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional", path));
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void heldPistolKeepsItsMagazineSize(String pistol) {
		ItemStack held = hold(item(pistol), ItemStack.EMPTY);
		assertEquals(6, held.getOrCreateTag().getDouble("maxBullet"));
		held.enchant(BriraDexModEnchantments.EXTRA_MAGAZINE.get(), 1);
		tick(1);
		assertEquals(10, held.getOrCreateTag().getDouble("maxBullet"));
	}

	@ParameterizedTest
	@MethodSource("pistolsAndAmmo")
	void emptyPistolReloadsFromTheOffHand(String pistol, String ammo, String counter) {
		ItemStack held = hold(item(pistol), new ItemStack(item(ammo), 8));
		player.rightClick(null);
		tick(20);
		// Eight rounds in the off hand: six go into that ammo's counter, the other two counters
		// stay at 0, and 2 rounds remain.
		assertEquals(6, held.getOrCreateTag().getDouble(counter));
		assertEquals(6, held.getOrCreateTag().getDouble("bullet") + held.getOrCreateTag().getDouble("silverBullet") + held.getOrCreateTag().getDouble("copperBullet"));
		assertEquals(2, player.getOffhandItem().getCount());
		assertEquals(List.of(sound("pistol_reload")), server.overworld().playedSounds);
		// A completed reload leaves the player ready to fire.
		assertTrue(ready(player));
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void reloadFillsThePistolThatStartedItAfterASlotSwitch(String pistol) {
		ItemStack held = hold(item(pistol), new ItemStack(item("bullet"), 8));
		player.rightClick(null);
		// Switching slots before the load runs shows that the queued work fills the stack captured
		// at the click, not whatever is selected 20 ticks later.
		player.getInventory().selected = 1;
		tick(20);
		assertEquals(6, held.getOrCreateTag().getDouble("bullet"));
		assertEquals(2, player.getOffhandItem().getCount());
	}

	@ParameterizedTest
	@MethodSource("pistolsAndAmmo")
	void tooFewRoundsLoadNothing(String pistol, String ammo, String counter) {
		// Five rounds are one short of the six-round magazine, so nothing is taken.
		assertReloadFails(pistol, new ItemStack(item(ammo), 5));
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void noAmmoInTheOffHandLoadsNothing(String pistol) {
		// A full stack of something that isn't ammo counts the same as no ammo.
		assertReloadFails(pistol, new ItemStack(item("silver_ingot"), 64));
	}

	private void assertReloadFails(String pistol, ItemStack offHand) {
		ItemStack held = hold(item(pistol), offHand);
		player.rightClick(null);
		tick(20);
		assertEquals(0, held.getOrCreateTag().getDouble("bullet") + held.getOrCreateTag().getDouble("silverBullet") + held.getOrCreateTag().getDouble("copperBullet"));
		assertEquals(offHand.getCount(), player.getOffhandItem().getCount());
		assertEquals(List.of(sound("pistol_nobullet")), server.overworld().playedSounds);
		// A failed reload plays only the no-bullet sound, and even after 20 ticks the player still
		// reads as not ready, unlike after a completed reload.
		assertFalse(ready(player));
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void loadedPistolFiresOneRoundThroughItsOwnProcedure(String pistol) {
		ItemStack held = hold(item(pistol), ItemStack.EMPTY);
		// Six preloaded rounds make the click fire instead of reload. One shot leaves 5 rounds,
		// costs 1 durability, plays the shot sound and puts the item on cooldown.
		held.getOrCreateTag().putDouble("bullet", 6);
		player.rightClick(null);
		assertEquals(5, held.getOrCreateTag().getDouble("bullet"));
		assertEquals(1, held.getDamageValue());
		assertEquals(List.of(sound("pistol_shot")), server.overworld().playedSounds);
		assertTrue(player.getCooldowns().isOnCooldown(held.getItem()));
		// Each procedure animates only its own pistol; the netherite pistol runs the copper one's.
		assertEquals(pistol.equals("netherite_pistol") ? "" : "animation.model.shoot", held.getOrCreateTag().getString("geckoAnim"));
	}
}
