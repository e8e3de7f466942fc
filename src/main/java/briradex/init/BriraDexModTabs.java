/*
 * Adds the mod's items to three vanilla creative tabs as their contents are built: pistols to
 * Combat; metals, nuggets and bullets to Ingredients; and silver blocks to Natural Blocks. The
 * annotation attaches the static handler to the mod event bus without manual registration. A
 * creative-tab registry for the namespace is also created, with no entries of its own.
 */
package briradex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BriraDexModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister
			.create(Registries.CREATIVE_MODE_TAB, "pistol_additional");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The event fires once per tab, so each call matches at most one branch. ResourceKeys are
		// interned, making == a valid comparison, and any tab not listed gets nothing.
		if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			// Entries appear in the tab in the order they are accepted.
			tabData.accept(BriraDexModItems.COPPER_PISTOL.get());
			tabData.accept(BriraDexModItems.IRON_PISTOL.get());
			tabData.accept(BriraDexModItems.GOLDEN_PISTOL.get());
			tabData.accept(BriraDexModItems.DIAMOND_PISTOL.get());
			tabData.accept(BriraDexModItems.NETHERITE_PISTOL.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.INGREDIENTS) {
			tabData.accept(BriraDexModItems.RAW_SILVER.get());
			tabData.accept(BriraDexModItems.SILVER_INGOT.get());
			tabData.accept(BriraDexModItems.SILVER_NUGGET.get());
			tabData.accept(BriraDexModItems.BULLET.get());
			tabData.accept(BriraDexModItems.SILVER_BULLET.get());
			tabData.accept(BriraDexModItems.COPPER_NUGGET.get());
			tabData.accept(BriraDexModItems.COPPER_BULLET.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			// asItem() resolves to the BlockItem registered by BriraDexModItems.block(),
			// so that registration has to keep the block's id.
			tabData.accept(BriraDexModBlocks.SILVER_ORE.get().asItem());
			tabData.accept(BriraDexModBlocks.DEEPSLATE_SILVER_ORE.get().asItem());
			tabData.accept(BriraDexModBlocks.RAW_SILVER_BLOCK.get().asItem());
			tabData.accept(BriraDexModBlocks.SILVER_BLOCK.get().asItem());
		}
	}
}
