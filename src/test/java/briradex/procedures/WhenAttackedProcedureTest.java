/*
 * Checks how WhenAttackedProcedure treats pistol_additional:gunshot hits on a zombie. A 3-point
 * hit from a player holding any pistol is cancelled, and a 3.5-point hit goes through. Hits from a
 * holder of a non-pistol item, or with no attacker, pass. A direct call with no event changes
 * nothing.
 */
package briradex.procedures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import briradex.LoadedModTest;

class WhenAttackedProcedureTest extends LoadedModTest {
	/**
	 * JUnit makes a new instance for each test method, so every test starts with a fresh zombie at
	 * its full 20 health.
	 */
	private final Zombie zombie = new Zombie(server.overworld());

	private boolean hit(Entity attacker, float amount) {
		// getHolderOrThrow fails the test if gunshot is not a registered damage type. attacker may
		// be null, for a hit no entity caused.
		return zombie.hurt(new DamageSource(server.overworld().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
				.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))), attacker), amount);
	}

	@ParameterizedTest
	@MethodSource("pistols")
	void weakHitFromAPistolHolderIsCancelled(String pistol) {
		hold(item(pistol), ItemStack.EMPTY);
		assertFalse(hit(player, 3));
		assertEquals(20, zombie.getHealth());
		assertTrue(hit(player, 3.5f));
		assertEquals(16.5, zombie.getHealth());
	}

	@Test
	void weakHitsWithoutAPistolOrAttackerPass() {
		hold(item("silver_ingot"), ItemStack.EMPTY);
		assertTrue(hit(player, 2));
		assertTrue(hit(null, 2));
		// Both hits landed: 20 − 2 − 2 = 16.
		assertEquals(16, zombie.getHealth());
	}

	@Test
	void callWithNoEventHasNothingToCancel() {
		hold(item("copper_pistol"), ItemStack.EMPTY);
		WhenAttackedProcedure.execute(player, 2);
		WhenAttackedProcedure.execute(null, 2);
		assertEquals(20, zombie.getHealth());
	}
}
