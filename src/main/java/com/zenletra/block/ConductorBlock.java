/*
 * Plain block with no behavior beyond what Block gives.
 */
package com.zenletra.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ConductorBlock extends Block {
    public ConductorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
