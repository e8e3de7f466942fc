/*
 * Declares the raw silver block with hardness 5 and blast resistance 6, which drops nothing unless
 * broken with the proper tool.
 */
package briradex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A block of raw silver, as tough as the game's raw metal blocks.
 */
public class RawSilverBlockBlock extends Block {
	public RawSilverBlockBlock() {
		super(BlockBehaviour.Properties.of().strength(5f, 6f).requiresCorrectToolForDrops());
	}
}
