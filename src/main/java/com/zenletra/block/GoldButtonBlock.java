/*
 * Defines a button whose constructor passes false to ButtonBlock, and whose m_5722_ returns
 * SoundEvents.f_12632_ when isOn is true and f_12631_ otherwise.
 */
package com.zenletra.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GoldButtonBlock extends ButtonBlock {

    public GoldButtonBlock(BlockBehaviour.Properties properties) {
        super(false, properties);
    }

    @Override
    protected SoundEvent m_5722_(boolean isOn) {
        return isOn ? SoundEvents.f_12632_ : SoundEvents.f_12631_;
    }
}
