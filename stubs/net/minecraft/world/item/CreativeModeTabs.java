// Stand-in for Minecraft 1.20.4, which no registry serves: the game's own creative tabs that the
// mod fills.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("natural_blocks"));
	public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("combat"));
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation("ingredients"));

	/**
	 * Only three of the game's many creative tabs are registered here, so mods get the
	 * tab-contents event for these three alone.
	 */
	public static void bootstrap(Registry<CreativeModeTab> registry) {
		registry.register(NATURAL_BLOCKS.location(), new CreativeModeTab());
		registry.register(COMBAT.location(), new CreativeModeTab());
		registry.register(INGREDIENTS.location(), new CreativeModeTab());
	}
}
