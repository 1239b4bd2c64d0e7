/*
 * A plain block type that adds nothing beyond what Block does with the given properties.
 */
package com.zenletra.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class UpgraderBlock extends Block {
    public UpgraderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
