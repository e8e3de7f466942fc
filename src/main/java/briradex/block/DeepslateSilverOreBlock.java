/*
 * Declares the deepslate silver ore block with hardness 4.5 and blast resistance 3, which drops
 * nothing unless mined with the proper tool.
 */
package briradex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Silver ore in deepslate, harder to mine than the stone kind.
 */
public class DeepslateSilverOreBlock extends Block {
	public DeepslateSilverOreBlock() {
		super(BlockBehaviour.Properties.of().strength(4.5f, 3f).requiresCorrectToolForDrops());
	}
}
