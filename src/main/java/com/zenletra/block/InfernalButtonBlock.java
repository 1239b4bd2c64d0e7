/*
 * Defines a button whose constructor passes false to ButtonBlock, and whose m_5722_ returns
 * SoundEvents.f_12444_ when isOn is true and f_12443_ otherwise.
 */
package com.zenletra.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class InfernalButtonBlock extends ButtonBlock {

    public InfernalButtonBlock(BlockBehaviour.Properties properties) {
        super(false, properties);
    }

    @Override
    protected SoundEvent m_5722_(boolean isOn) {
        return isOn ? SoundEvents.f_12444_ : SoundEvents.f_12443_;
    }
}
