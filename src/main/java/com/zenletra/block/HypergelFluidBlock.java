/*
 * Applies effects to any living entity passed to m_7892_. There is no f_46443_ guard, so this code
 * runs on whichever side calls it, and every other kind of entity is ignored.
 */
package com.zenletra.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

/**
 * Hypergel fluid block; affects living entities that are inside it.
 */
public class HypergelFluidBlock extends LiquidBlock {

    public HypergelFluidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Non-living entities pass through without any change.
        if (entity instanceof LivingEntity livingEntity) {
            // m_20095_ runs before the effect on every call. A new instance with the full 100-tick
            // duration is built each time, instead of one shared instance being reused.
            livingEntity.m_20095_();

            // Level V effect for 5 seconds, without particles
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 4, false, false, true));
        }
    }
}
