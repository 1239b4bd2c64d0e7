/*
 * Turns a use on a block face into placing the registered molten obsidian block beside it. m_7203_
 * ray-casts from the player and returns the held stack through m_19098_ on anything but a block
 * hit. It then checks the clicked and target positions, places the block with sound and particles
 * only where level.f_46443_ is false, and returns a replacement stack unless the player's f_35937_
 * flag is set.
 */
package com.zenletra.item;

import com.zenletra.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class MoltenObsidianBucketItem extends Item {
    public MoltenObsidianBucketItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // The ray uses fluid mode NONE, so fluids are not taken as hit targets.
        BlockHitResult blockhitresult = m_41435_(level, player, ClipContext.Fluid.NONE);
        
        if (blockhitresult.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else if (blockhitresult.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(itemstack);
        } else {
            BlockPos blockpos = blockhitresult.m_82425_();
            Direction direction = blockhitresult.m_82434_();
            // Permission is checked on the clicked position, but placement happens at the
            // neighbour reached by stepping from it along the hit face.
            BlockPos targetPos = blockpos.m_142300_(direction);
            
            if (level.m_7966_(player, blockpos) && player.m_36204_(targetPos, direction, itemstack)) {
                if (!level.f_46443_) {
                    // Place molten obsidian block
                    level.m_7731_(targetPos, ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get().m_49966_(), 3);
                    level.m_5594_(null, targetPos, SoundEvents.f_11780_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    
                    // Add some drama particles
                    if (level instanceof ServerLevel serverLevel) {
                        // Both bursts centre on the middle of targetPos (+0.5 on each axis), with
                        // 30 and 20 particles, a 0.5 spread per axis and speed 0.1. They are
                        // emitted only through a ServerLevel.
                        serverLevel.m_8767_(ParticleTypes.f_123799_,
                                          targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5,
                                          30, 0.5, 0.5, 0.5, 0.1);
                        serverLevel.m_8767_(ParticleTypes.f_123771_,
                                          targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5,
                                          20, 0.5, 0.5, 0.5, 0.1);
                    }
                }
                
                // When f_35937_ is false, the held stack is swapped for a new Items.f_42446_
                // stack; when it is true, the same stack is kept and is not used up.
                if (!player.m_150110_().f_35937_) {
                    return InteractionResultHolder.m_19092_(new ItemStack(Items.f_42446_), level.m_5776_());
                } else {
                    return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
                }
            } else {
                // If either check fails, nothing is placed and the stack is returned unchanged
                // through m_19100_.
                return InteractionResultHolder.m_19100_(itemstack);
            }
        }
    }
}
