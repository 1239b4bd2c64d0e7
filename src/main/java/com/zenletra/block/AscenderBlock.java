/*
 * Plain block with no behavior beyond what Block gives.
 */
package com.zenletra.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AscenderBlock extends Block {
    public AscenderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
