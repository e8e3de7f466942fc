/*
 * Declares the mod's item registry, holding standalone items built from their own classes and
 * block items that wrap the blocks from BriraDexModBlocks. Holders exist once the class loads, but
 * are bound only after register has attached the registry to the mod event bus and the item
 * registry event fires. The enchantments, tabs and block items all reach items through these
 * holders, so their get calls work only after that event.
 */
package briradex.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import briradex.item.BulletItem;
import briradex.item.CopperBulletItem;
import briradex.item.CopperNuggetItem;
import briradex.item.CopperPistolItem;
import briradex.item.DiamondPistolItem;
import briradex.item.GoldenPistolItem;
import briradex.item.IronPistolItem;
import briradex.item.NetheritePistolItem;
import briradex.item.RawSilverItem;
import briradex.item.SilverBulletItem;
import briradex.item.SilverIngotItem;
import briradex.item.SilverNuggetItem;

public class BriraDexModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(BuiltInRegistries.ITEM,
			"pistol_additional");
	public static final DeferredHolder<Item, Item> BULLET = REGISTRY.register("bullet", BulletItem::new);
	/**
	 * Block items go through block(), so each shares its block's name.
	 */
	public static final DeferredHolder<Item, Item> SILVER_ORE = block(BriraDexModBlocks.SILVER_ORE);
	public static final DeferredHolder<Item, Item> DEEPSLATE_SILVER_ORE = block(
			BriraDexModBlocks.DEEPSLATE_SILVER_ORE);
	public static final DeferredHolder<Item, Item> SILVER_INGOT = REGISTRY.register("silver_ingot",
			SilverIngotItem::new);
	public static final DeferredHolder<Item, Item> SILVER_NUGGET = REGISTRY.register("silver_nugget",
			SilverNuggetItem::new);
	public static final DeferredHolder<Item, Item> RAW_SILVER = REGISTRY.register("raw_silver", RawSilverItem::new);
	public static final DeferredHolder<Item, Item> RAW_SILVER_BLOCK = block(BriraDexModBlocks.RAW_SILVER_BLOCK);
	public static final DeferredHolder<Item, Item> SILVER_BULLET = REGISTRY.register("silver_bullet",
			SilverBulletItem::new);
	public static final DeferredHolder<Item, Item> COPPER_PISTOL = REGISTRY.register("copper_pistol",
			CopperPistolItem::new);
	public static final DeferredHolder<Item, Item> IRON_PISTOL = REGISTRY.register("iron_pistol", IronPistolItem::new);
	public static final DeferredHolder<Item, Item> GOLDEN_PISTOL = REGISTRY.register("golden_pistol",
			GoldenPistolItem::new);
	public static final DeferredHolder<Item, Item> DIAMOND_PISTOL = REGISTRY.register("diamond_pistol",
			DiamondPistolItem::new);
	public static final DeferredHolder<Item, Item> NETHERITE_PISTOL = REGISTRY.register("netherite_pistol",
			NetheritePistolItem::new);
	public static final DeferredHolder<Item, Item> COPPER_NUGGET = REGISTRY.register("copper_nugget",
			CopperNuggetItem::new);
	public static final DeferredHolder<Item, Item> COPPER_BULLET = REGISTRY.register("copper_bullet",
			CopperBulletItem::new);
	public static final DeferredHolder<Item, Item> SILVER_BLOCK = block(BriraDexModBlocks.SILVER_BLOCK);

	/**
	 * Must be called while the mod is being constructed, before registry events fire; otherwise
	 * none of these items exist and every holder's get fails.
	 */
	public static void register(IEventBus bus) {
		REGISTRY.register(bus);
	}

	/**
	 * Takes the path of the block's id, so the silver_ore block yields item
	 * pistol_additional:silver_ore. block.get() stays inside the supplier because the block holder
	 * is bound only when the block registry fires, which precedes item registration. The BlockItem
	 * uses default properties.
	 */
	private static DeferredHolder<Item, Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
