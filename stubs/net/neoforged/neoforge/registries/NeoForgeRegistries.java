// Stand-in for NeoForge 20.4, which no registry serves: the registries NeoForge adds to the game.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;

public class NeoForgeRegistries {
	/**
	 * Made at class load, not through NeoForge's NewRegistryEvent.
	 */
	public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES = BuiltInRegistries
			.registerSimple(ResourceKey.createRegistryKey(new ResourceLocation("neoforge", "attachment_types")));
}
