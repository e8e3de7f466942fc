/*
 * Creates the mod's block registry under the pistol_additional namespace and queues four blocks on
 * it. Each holder resolves to its block only after the registry fires, and BriraDexModItems
 * derives matching block items from these holders.
 */
package briradex.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import briradex.block.DeepslateSilverOreBlock;
import briradex.block.RawSilverBlockBlock;
import briradex.block.SilverBlockBlock;
import briradex.block.SilverOreBlock;

public class BriraDexModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(BuiltInRegistries.BLOCK,
			"pistol_additional");
	/**
	 * The name becomes the id path, so this holder's id is pistol_additional:silver_ore, which the
	 * item side reuses.
	 */
	public static final DeferredHolder<Block, Block> SILVER_ORE = REGISTRY.register("silver_ore", SilverOreBlock::new);
	public static final DeferredHolder<Block, Block> DEEPSLATE_SILVER_ORE = REGISTRY.register("deepslate_silver_ore",
			DeepslateSilverOreBlock::new);
	public static final DeferredHolder<Block, Block> RAW_SILVER_BLOCK = REGISTRY.register("raw_silver_block",
			RawSilverBlockBlock::new);
	public static final DeferredHolder<Block, Block> SILVER_BLOCK = REGISTRY.register("silver_block",
			SilverBlockBlock::new);
}
