/*
 * Checks what loading the mod adds to the game: the ids registered under pistol_additional, the
 * order of the mod's items in three creative tabs, and the gunshot damage type. It also checks the
 * 20-tick reload timing and the lines PistolExample prints. Each test gets a fresh server and
 * player from LoadedModTest, so the played-sound list and the tick counts start from nothing.
 */
package briradex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import example.PistolExample;

class BriraDexModTest extends LoadedModTest {
	/**
	 * Keeps only this mod's ids and sorts their paths, so the checks depend neither on
	 * registration order nor on other namespaces.
	 */
	private static List<String> ids(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals("pistol_additional")).map(ResourceLocation::getPath).sorted()
				.collect(Collectors.toList());
	}

	@Test
	void loadingRegistersEveryBlockItemEnchantmentAndSound() {
		assertEquals(List.of("deepslate_silver_ore", "raw_silver_block", "silver_block", "silver_ore"), ids(BuiltInRegistries.BLOCK));
		// Each block also has a block item under the same id, which is why the four block ids
		// appear again among the 16 item ids.
		assertEquals(List.of("bullet", "copper_bullet", "copper_nugget", "copper_pistol", "deepslate_silver_ore", "diamond_pistol", "golden_pistol", "iron_pistol",
				"netherite_pistol", "raw_silver", "raw_silver_block", "silver_block", "silver_bullet", "silver_ingot", "silver_nugget", "silver_ore"),
				ids(BuiltInRegistries.ITEM));
		assertEquals(List.of("extra_magazine", "force", "hunting", "lucky", "range"), ids(BuiltInRegistries.ENCHANTMENT));
		assertEquals(List.of("pistol_nobullet", "pistol_reload", "pistol_shot"), ids(BuiltInRegistries.SOUND_EVENT));
		// Damage types are data-driven, so this one is read through the world's registry access,
		// not BuiltInRegistries.
		assertEquals("gunshot", server.overworld().registryAccess().registryOrThrow(Registries.DAMAGE_TYPE)
				.getHolderOrThrow(ResourceKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("pistol_additional:gunshot"))).value().msgId());
	}

	private static List<String> tab(ResourceKey<CreativeModeTab> key) {
		// Unlike ids, this keeps the tab's own order, so the lists below check the order in which
		// items were added to each tab.
		return BuiltInRegistries.CREATIVE_MODE_TAB.get(key.location()).getDisplayItems().stream().map(ItemStack::getItem)
				.map(item -> BuiltInRegistries.ITEM.getKey(item).getPath()).collect(Collectors.toList());
	}

	@Test
	void creativeTabsListTheModsItemsInOrder() {
		assertEquals(List.of("copper_pistol", "iron_pistol", "golden_pistol", "diamond_pistol", "netherite_pistol"), tab(CreativeModeTabs.COMBAT));
		assertEquals(List.of("raw_silver", "silver_ingot", "silver_nugget", "bullet", "silver_bullet", "copper_nugget", "copper_bullet"), tab(CreativeModeTabs.INGREDIENTS));
		assertEquals(List.of("silver_ore", "deepslate_silver_ore", "raw_silver_block", "silver_block"), tab(CreativeModeTabs.NATURAL_BLOCKS));
	}

	@Test
	void reloadCompletesOnlyAfterTwentyServerTicks() {
		// Six bullets are exactly one magazine. hold has already ticked once, so maxBullet is 6
		// when the click comes.
		ItemStack pistol = hold(item("copper_pistol"), new ItemStack(item("bullet"), 6));
		player.rightClick(null);
		assertEquals("animation.model.reload", pistol.getOrCreateTag().getString("geckoAnim"));
		assertEquals(List.of(BuiltInRegistries.SOUND_EVENT.get(new ResourceLocation("pistol_additional:pistol_reload"))), server.overworld().playedSounds);
		// After 19 ticks nothing has moved yet: the counter is 0 and the off hand still holds 6.
		tick(19);
		assertEquals(0, pistol.getOrCreateTag().getDouble("bullet"));
		assertEquals(6, player.getOffhandItem().getCount());
		// The 20th tick runs the queued reload, which moves all six rounds at once.
		tick(1);
		assertEquals(6, pistol.getOrCreateTag().getDouble("bullet"));
		assertTrue(player.getOffhandItem().isEmpty());
	}

	@Test
	void startExamplePrintsTheReloadAndTheGunshot() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out goes to a buffer and is restored in finally, so a failing example cannot
		// leave later tests printing into the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			PistolExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The expected lines match the other tests: the registry counts (the 4 blocks also add 4
		// items to the 12 others), a full six-round reload that empties the off hand, and 7 damage
		// on a 20-health zombie. The 7 is what the attack table expects from a copper pistol
		// firing a plain bullet.
		assertTrue(printed.toString().contains("4 blocks, 16 items, 5 enchantments, 3 sounds"), printed::toString);
		assertTrue(printed.toString().contains("magazine 6.0 bullets, 0 bullets left in the off hand"), printed::toString);
		assertTrue(printed.toString().contains("zombie health 13.0 of 20.0"), printed::toString);
	}
}
