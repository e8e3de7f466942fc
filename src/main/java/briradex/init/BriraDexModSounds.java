/*
 * Registers the pistol's reload, empty-magazine and shot sound events under the pistol_additional
 * namespace.
 */
package briradex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BriraDexModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT,
			"pistol_additional");
	/**
	 * The ResourceLocation repeats the namespace and name used for registration, so the event's
	 * location matches its registry id. createVariableRangeEvent gives it a hearing range that
	 * grows with volume instead of a fixed one.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> PISTOL_RELOAD = REGISTRY.register("pistol_reload",
			() -> SoundEvent.createVariableRangeEvent(new ResourceLocation("pistol_additional", "pistol_reload")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PISTOL_NOBULLET = REGISTRY.register("pistol_nobullet",
			() -> SoundEvent.createVariableRangeEvent(new ResourceLocation("pistol_additional", "pistol_nobullet")));
	public static final DeferredHolder<SoundEvent, SoundEvent> PISTOL_SHOT = REGISTRY.register("pistol_shot",
			() -> SoundEvent.createVariableRangeEvent(new ResourceLocation("pistol_additional", "pistol_shot")));
}
