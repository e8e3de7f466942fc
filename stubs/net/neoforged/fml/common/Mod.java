// Stand-in for NeoForge 20.4, which no registry serves: marks a mod's entry class, and the classes
// whose static @SubscribeEvent methods the loader puts on a bus.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
	/**
	 * The modId, as mods.toml names it.
	 */
	String value();

	/**
	 * The game's annotation also names the sides it loads on; this one has no such element.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	@interface EventBusSubscriber {
		/**
		 * The mod whose bus it joins; empty for the mod in whose files the class lies.
		 */
		String modid() default "";

		Bus bus() default Bus.FORGE;

		enum Bus {
			/**
			 * The game bus, NeoForge.EVENT_BUS.
			 */
			FORGE,
			/**
			 * The mod's own bus.
			 */
			MOD
		}
	}
}
