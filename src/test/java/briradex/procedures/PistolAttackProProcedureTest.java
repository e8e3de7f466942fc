/*
 * Drives PistolAttackProProcedure in two ways: by posting entity-interact events on the game bus,
 * and by a direct call with no event. The table fixes the damage for every pistol, ammo kind,
 * Force level and target. The other tests cover the cases that must leave the target at 20 health
 * and the event uncancelled.
 */
package briradex.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import briradex.LoadedModTest;
import briradex.init.BriraDexModEnchantments;
import briradex.network.BriraDexModVariables;

class PistolAttackProProcedureTest extends LoadedModTest {
	private final Zombie zombie = new Zombie(server.overworld());

	private PlayerInteractEvent.EntityInteract interact(InteractionHand hand, LivingEntity target) {
		// post hands back the same event, so callers can see whether the procedure cancelled it.
		return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
	}

	@ParameterizedTest
	@CsvSource({"copper_pistol, bullet, 0, zombie, 7", "copper_pistol, silverBullet, 0, zombie, 6.75", "copper_pistol, silverBullet, 0, pig, 4",
			"copper_pistol, copperBullet, 0, zombie, 6", "copper_pistol, bullet, 2, zombie, 8", "iron_pistol, bullet, 0, zombie, 8",
			"iron_pistol, silverBullet, 0, zombie, 8.1", "iron_pistol, silverBullet, 0, pig, 4.8", "iron_pistol, copperBullet, 0, zombie, 7",
			"golden_pistol, bullet, 0, zombie, 8.5", "golden_pistol, silverBullet, 0, zombie, 8.775", "golden_pistol, silverBullet, 0, pig, 5.2",
			"golden_pistol, copperBullet, 0, zombie, 7.5", "diamond_pistol, bullet, 0, zombie, 9", "diamond_pistol, silverBullet, 0, zombie, 9.45",
			"diamond_pistol, silverBullet, 0, pig, 5.6", "diamond_pistol, copperBullet, 0, zombie, 8", "netherite_pistol, bullet, 3, zombie, 12.4",
			"netherite_pistol, silverBullet, 3, zombie, 14.04", "netherite_pistol, silverBullet, 3, pig, 8.32", "netherite_pistol, copperBullet, 3, zombie, 11.4"})
	void gunshotDamageFollowsTierAmmoForceAndTarget(String pistol, String ammo, int force, String target, float damage) {
		ItemStack held = hold(item(pistol), ItemStack.EMPTY);
		// Only one counter is filled, so each row tests one kind of ammo on its own.
		held.getOrCreateTag().putDouble(ammo, 1);
		held.enchant(BriraDexModEnchantments.FORCE.get(), force);
		LivingEntity entity = target.equals("pig") ? new Pig(server.overworld()) : zombie;
		// A gunshot that lands cancels the interaction.
		assertTrue(interact(InteractionHand.MAIN_HAND, entity).isCanceled());
		// Damage is read as lost health, with a 1e-4 tolerance for float rounding in rows such as
		// 8.775.
		assertEquals(damage, entity.getMaxHealth() - entity.getHealth(), 1e-4);
		assertEquals("gunshot", entity.getLastDamageSource().type().msgId());
		assertEquals(player, entity.getLastDamageSource().getEntity());
	}

	@Test
	void emptyMagazineUnreadyPistolOrNonPistolDealsNothingAndLeavesTheInteraction() {
		hold(item("diamond_pistol"), ItemStack.EMPTY);
		// Three cases in turn: an empty diamond pistol, a non-pistol item even with a bullet
		// counter set, and a loaded pistol whose flag is false.
		assertFalse(interact(InteractionHand.MAIN_HAND, zombie).isCanceled());
		hold(item("bullet"), ItemStack.EMPTY).getOrCreateTag().putDouble("bullet", 6);
		assertFalse(interact(InteractionHand.MAIN_HAND, zombie).isCanceled());
		hold(item("iron_pistol"), ItemStack.EMPTY).getOrCreateTag().putDouble("bullet", 6);
		player.getData(BriraDexModVariables.PLAYER_VARIABLES).PistolAlready = false;
		assertFalse(interact(InteractionHand.MAIN_HAND, zombie).isCanceled());
		assertEquals(20, zombie.getHealth());
	}

	@Test
	void offHandEventIsSkipped() {
		hold(item("copper_pistol"), ItemStack.EMPTY).getOrCreateTag().putDouble("bullet", 6);
		// Only main-hand interactions count, so the off-hand event passes through untouched.
		assertFalse(interact(InteractionHand.OFF_HAND, zombie).isCanceled());
		assertEquals(20, zombie.getHealth());
	}

	@Test
	void callWithNoEventDealsTheGunshot() {
		hold(item("golden_pistol"), ItemStack.EMPTY).getOrCreateTag().putDouble("copperBullet", 6);
		// With no event to cancel, the direct call still deals the gunshot: a golden pistol with a
		// copper bullet takes 7.5 off 20, leaving 12.5.
		PistolAttackProProcedure.execute(server.overworld(), zombie, player);
		assertEquals(12.5, zombie.getHealth(), 1e-4);
	}
}
