/*
 * Declares the silver block with hardness 5 and blast resistance 6, which drops nothing unless
 * broken with the proper tool.
 */
package briradex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A block of silver, as tough as the game's metal blocks.
 */
public class SilverBlockBlock extends Block {
	public SilverBlockBlock() {
		super(BlockBehaviour.Properties.of().strength(5f, 6f).requiresCorrectToolForDrops());
	}
}
