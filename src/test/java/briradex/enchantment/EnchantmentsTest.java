/*
 * Checks the five pistol enchantments. Each reports its expected top level and is offered at the
 * enchanting table for every pistol but not for a bullet. Force and Hunting refuse each other in
 * both directions, while each stays compatible with the other enchantments tried.
 */
package briradex.enchantment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import briradex.LoadedModTest;
import briradex.init.BriraDexModEnchantments;

class EnchantmentsTest extends LoadedModTest {
	@ParameterizedTest
	@CsvSource({"force, 5", "extra_magazine, 3", "range, 3", "hunting, 5", "lucky, 3"})
	void enchantingTableOffersOnlyPistolsUpToTheMaxLevel(String id, int maxLevel) {
		Enchantment enchantment = BuiltInRegistries.ENCHANTMENT.get(new ResourceLocation("pistol_additional", id));
		assertEquals(maxLevel, enchantment.getMaxLevel());
		// The pistol id is the failure message, so a failing case names the pistol that was
		// refused.
		pistols().forEach(pistol -> assertTrue(enchantment.canApplyAtEnchantingTable(new ItemStack(item(pistol))), pistol));
		assertFalse(enchantment.canApplyAtEnchantingTable(new ItemStack(item("bullet"))));
	}

	@Test
	void forceAndHuntingExcludeEachOther() {
		Enchantment force = BriraDexModEnchantments.FORCE.get();
		Enchantment hunting = BriraDexModEnchantments.HUNTING.get();
		// Both directions are checked because each enchantment is asked about compatibility on its
		// own.
		assertFalse(force.isCompatibleWith(hunting));
		assertFalse(hunting.isCompatibleWith(force));
		assertTrue(force.isCompatibleWith(BriraDexModEnchantments.LUCKY.get()));
		assertTrue(hunting.isCompatibleWith(BriraDexModEnchantments.RANGE.get()));
	}
}
