/*
 * A plain Block subclass that adds no behaviour; everything comes from the properties handed to
 * the constructor.
 */
package com.zenletra.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class InfuserBlock extends Block {

    public InfuserBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
