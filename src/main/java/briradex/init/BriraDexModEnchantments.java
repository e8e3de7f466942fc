/*
 * Registers the five pistol enchantments under the pistol_additional namespace. The enchantment
 * classes look up FORCE and HUNTING here, so those holders must be bound before any compatibility
 * check runs.
 */
package briradex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import briradex.enchantment.ExtraMagazineEnchantment;
import briradex.enchantment.ForceEnchantment;
import briradex.enchantment.HuntingEnchantment;
import briradex.enchantment.LuckyEnchantment;
import briradex.enchantment.RangeEnchantment;

public class BriraDexModEnchantments {
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(Registries.ENCHANTMENT,
			"pistol_additional");
	/**
	 * The constructor reference is invoked with no arguments, so the varargs parameter receives an
	 * empty array and each enchantment is built with no equipment slots.
	 */
	public static final DeferredHolder<Enchantment, Enchantment> FORCE = REGISTRY.register("force",
			ForceEnchantment::new);
	public static final DeferredHolder<Enchantment, Enchantment> EXTRA_MAGAZINE = REGISTRY.register("extra_magazine",
			ExtraMagazineEnchantment::new);
	public static final DeferredHolder<Enchantment, Enchantment> RANGE = REGISTRY.register("range",
			RangeEnchantment::new);
	public static final DeferredHolder<Enchantment, Enchantment> HUNTING = REGISTRY.register("hunting",
			HuntingEnchantment::new);
	public static final DeferredHolder<Enchantment, Enchantment> LUCKY = REGISTRY.register("lucky",
			LuckyEnchantment::new);
}
