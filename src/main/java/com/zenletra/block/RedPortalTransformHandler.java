/*
 * Turns a connected group of Blocks.f_50142_ blocks into this package's red portal when a dropped
 * stack passes isDimensionalKey. checkItemEntity finds a matching block at or beside the item and
 * flood-fills its connected neighbours. It then replaces each of them with
 * ModRegistry.RED_PORTAL_BLOCK carrying the first block's axis, plays effects, and uses up one
 * item from the stack. No state is kept between calls.
 */
package com.zenletra.block;

import com.zenletra.registry.ModRegistry;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class RedPortalTransformHandler {

    /**
     * Accepts a non-empty stack of either of two item types whose m_41788_ check passes and whose
     * trimmed name matches ignoring case. For example, "  dimensional KEY " passes and
     * "Dimensional Keys" fails.
     */
    public static boolean isDimensionalKey(ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (!stack.m_150930_(Items.f_42109_) && !stack.m_150930_(Items.f_42401_)) return false;
        if (!stack.m_41788_()) return false;
        String name = stack.m_41786_().getString().trim();
        return name.equalsIgnoreCase("Dimensional Key");
    }

    public static void checkItemEntity(ItemEntity itemEntity) {
        // Skips null entities, entities whose m_6084_ check fails, and any entity not in a
        // ServerLevel.
        if (itemEntity == null || !itemEntity.m_6084_()) return;
        if (!(itemEntity.f_19853_ instanceof ServerLevel serverLevel)) return;

        ItemStack stack = itemEntity.m_32055_();
        if (!isDimensionalKey(stack)) return;

        BlockPos itemPos = itemEntity.m_142538_();
        BlockPos portalPos = null;

        // The item's own block is tried first. Only if it misses are the blocks overlapping the
        // item's box, grown by 0.15 on each side, scanned, and the first match is kept.
        if (serverLevel.m_8055_(itemPos).m_60713_(Blocks.f_50142_)) {
            portalPos = itemPos;
        } else {
            AABB box = itemEntity.m_142469_().m_82400_(0.15);
            int minX=(int)Math.floor(box.f_82288_),minY=(int)Math.floor(box.f_82289_),minZ=(int)Math.floor(box.f_82290_);
            int maxX=(int)Math.floor(box.f_82291_),maxY=(int)Math.floor(box.f_82292_),maxZ=(int)Math.floor(box.f_82293_);
            for (BlockPos checkPos : BlockPos.m_121976_(minX,minY,minZ,maxX,maxY,maxZ))
                if (serverLevel.m_8055_(checkPos).m_60713_(Blocks.f_50142_)) { portalPos = checkPos.m_7949_(); break; }
        }
        if (portalPos == null) return;

        BlockState initialPortalState = serverLevel.m_8055_(portalPos);
        // Every converted block takes this one axis, or X when the first block lacks the property.
        Direction.Axis portalAxis = initialPortalState.m_61138_(NetherPortalBlock.f_54904_)
                ? initialPortalState.m_61143_(NetherPortalBlock.f_54904_) : Direction.Axis.X;
        Set<BlockPos> portalBlocks = new HashSet<>();
        Queue<BlockPos> queue = new ArrayDeque<>();
        queue.add(portalPos); portalBlocks.add(portalPos);

        // Flood-fill the connected nether portal blocks, capped at 400
        while (!queue.isEmpty() && portalBlocks.size() < 400) {
            BlockPos current = queue.poll();
            // All six directions are followed, not only the portal's plane, so touching blocks of
            // the same type in another orientation join the set. The 400 cap is checked only
            // before each dequeue, so the set can overshoot: at 399 entries, one block can add up
            // to six more, reaching 405.
            for (Direction dir : Direction.values()) {
                BlockPos neighbor = current.m_142300_(dir);
                if (portalBlocks.contains(neighbor)) continue;
                BlockState nState = serverLevel.m_8055_(neighbor);
                if (nState.m_60713_(Blocks.f_50142_)) { portalBlocks.add(neighbor); queue.add(neighbor); }
            }
        }

        for (BlockPos bpos : portalBlocks) {
            // Each position is overwritten with the red portal state using flag 2, then gets eight
            // dust and four other particles around its centre.
            serverLevel.m_7731_(bpos,
                    ModRegistry.RED_PORTAL_BLOCK.get().m_49966_().m_61124_(RedPortalBlock.AXIS, portalAxis), 2);
            serverLevel.m_8767_(DustParticleOptions.f_123656_,
                    bpos.m_123341_()+0.5,bpos.m_123342_()+0.5,bpos.m_123343_()+0.5,8,0.4,0.4,0.4,0.05);
            serverLevel.m_8767_(ParticleTypes.f_123744_,
                    bpos.m_123341_()+0.5,bpos.m_123342_()+0.5,bpos.m_123343_()+0.5,4,0.3,0.3,0.3,0.02);
        }
        serverLevel.m_5594_(null,portalPos,SoundEvents.f_11860_,SoundSource.BLOCKS,1.5F,1.2F);
        serverLevel.m_5594_(null,portalPos,SoundEvents.f_12326_,SoundSource.BLOCKS,1.5F,0.8F);
        serverLevel.m_5594_(null,portalPos,SoundEvents.f_12288_,SoundSource.BLOCKS,1.2F,0.6F);
        // Only one item is used even from a larger stack; the entity is removed once the stack is
        // empty.
        stack.m_41774_(1);
        if (stack.m_41619_()) itemEntity.m_146870_();
    }
}
