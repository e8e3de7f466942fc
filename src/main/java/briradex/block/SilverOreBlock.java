/*
 * Declares the silver ore block with hardness 3 and blast resistance 3, which drops nothing unless
 * mined with the proper tool.
 */
package briradex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Silver ore. Like the game's stone ores, it needs the right tool to drop anything.
 */
public class SilverOreBlock extends Block {
	public SilverOreBlock() {
		super(BlockBehaviour.Properties.of().strength(3f, 3f).requiresCorrectToolForDrops());
	}
}
