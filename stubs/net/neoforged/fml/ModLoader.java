// Stand-in for NeoForge 20.4's mod loader, which no registry serves: loads the mods on the
// classpath the way the game does at start.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlerEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
	private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

	/**
	 * Loads, once, every mod that a META-INF/mods.toml on the classpath names: builds its @Mod
	 * class with a new mod bus, puts its @Mod.EventBusSubscriber classes on their bus and reads its
	 * damage types. Then registration runs, registry by registry with blocks before items, the
	 * payloads are registered and each creative tab is filled. Later calls do nothing.
	 */
	public static synchronized void loadMods() {
		if (!MOD_BUSES.isEmpty())
			return;
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		// Damage types go into a built-in registry, read from each mod's data folder at load,
		// whereas the game loads them per world from data packs.
		Registry<DamageType> damageTypes = BuiltInRegistries.registerSimple(Registries.DAMAGE_TYPE);
		CreativeModeTabs.bootstrap(BuiltInRegistries.CREATIVE_MODE_TAB);
		try {
			for (URL modsToml : Collections.list(classLoader.getResources("META-INF/mods.toml"))) {
				Path root = Path.of(modsToml.toURI()).getParent().getParent();
				List<Class<?>> classes = classesIn(root, classLoader);
				readDamageTypes(root, damageTypes);
				try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
					List<UnmodifiableConfig> mods = new TomlParser().parse(reader).get("mods");
					for (UnmodifiableConfig mod : mods)
						construct(mod.get("modId"), classes);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Could not read the mods on the classpath", e);
		}
		for (ResourceLocation registryId : new ArrayList<>(BuiltInRegistries.REGISTRY.keySet()))
			MOD_BUSES.values().forEach(bus -> bus.post(new RegisterEvent(BuiltInRegistries.REGISTRY.get(registryId))));
		MOD_BUSES.values().forEach(bus -> bus.post(new RegisterPayloadHandlerEvent()));
		// Each tab is filled once, at load, whereas the game posts this event whenever it rebuilds
		// a tab's contents.
		for (ResourceLocation tabId : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(Registries.CREATIVE_MODE_TAB, tabId);
			MOD_BUSES.values().forEach(bus -> bus.post(new BuildCreativeModeTabContentsEvent(BuiltInRegistries.CREATIVE_MODE_TAB.get(tabId), tabKey)));
		}
	}

	private static void construct(String modId, List<Class<?>> classes) {
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)).findFirst()
				.orElseThrow(() -> new IllegalStateException("No @Mod class for modId " + modId));
		IEventBus modBus = BusBuilder.builder().build();
		try {
			// Only a public constructor taking just the mod bus is tried, whereas the game's
			// loader also accepts one with no arguments.
			modClass.getConstructor(IEventBus.class).newInstance(modBus);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Mod " + modId + " failed to build", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Mod " + modId + " has no public constructor taking its mod bus", e);
		}
		for (Class<?> subscriber : classes) {
			Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
			// The running side is not checked, unlike the game's loader, which skips subscribers
			// whose dist leaves it out.
			if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(modId)))
				(annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
		}
		MOD_BUSES.put(modId, modBus);
	}

	private static List<Class<?>> classesIn(Path root, ClassLoader classLoader) throws IOException {
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
				try {
					classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, classLoader));
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return classes;
	}

	/**
	 * Each data/<namespace>/damage_type/<name>.json becomes the damage type <namespace>:<name>.
	 */
	private static void readDamageTypes(Path root, Registry<DamageType> damageTypes) throws IOException {
		Path data = root.resolve("data");
		if (!Files.isDirectory(data))
			return;
		try (Stream<Path> files = Files.walk(data)) {
			// Only files directly inside a damage_type folder count, at any depth under data,
			// whereas the game also takes files in its subfolders.
			for (Path file : (Iterable<Path>) files.filter(f -> f.getParent().getFileName().toString().equals("damage_type") && f.toString().endsWith(".json"))::iterator) {
				String namespace = data.relativize(file).getName(0).toString();
				String name = file.getFileName().toString().replaceFirst("\\.json$", "");
				try (Reader reader = Files.newBufferedReader(file)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					damageTypes.register(new ResourceLocation(namespace, name),
							new DamageType(json.get("message_id").getAsString(), json.get("scaling").getAsString(), json.get("exhaustion").getAsFloat()));
				}
			}
		}
	}
}
