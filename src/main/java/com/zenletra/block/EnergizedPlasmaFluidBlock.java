/*
 * Gives a custom liquid block its reactions to entities and to neighbouring blocks. In m_7892_, an
 * item entity whose stack matches Items.f_42545_ replaces this block with the registry's portal
 * block, and any other item entity is removed with sound and particles. A living entity instead
 * takes 14 damage and loses each worn armour piece that isWoodArmor accepts. All of these world
 * changes happen only when level.f_46443_ is false. The static checkForPlasmaFusion is shared with
 * MoltenObsidianFluidBlock and is re-run here by m_6807_ and m_6861_; it turns an energetic block
 * touching molten obsidian, or the reverse, into the plasma block.
 */
package com.zenletra.block;

import com.zenletra.item.WoodArmorItem;
import com.zenletra.registry.ModRegistry;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

/**
 * The Energized Plasma Block.
 *
 * - Players/mobs: are set on fire, take 7 hearts of damage and have their wooden armor destroyed.
 * - Items: the activation item turns the plasma into an Energized Portal Block; any other item is destroyed.
 * - An Energetic Block next to a Molten Obsidian Block (or the other way round) turns into
 *   Energized Plasma.
 */
public class EnergizedPlasmaFluidBlock extends LiquidBlock {

    public EnergizedPlasmaFluidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Item entities are tested first, so an item never reaches the living-entity branch.
        // Entities that are neither items nor living fall through untouched.
        if (entity instanceof ItemEntity itemEntity) {
            // ── Portal trigger via item drop ──
            if (!level.f_46443_) {
                // Only the item type of the carried stack is compared, not its count, so a stack
                // of any size is consumed whole when the entity is removed below.
                if (itemEntity.m_32055_().m_150930_(Items.f_42545_)) {
                    // Consume the dropped item
                    itemEntity.m_146870_();

                    // Swap this block to the Energized Portal Block
                    level.m_7731_(pos, ModRegistry.ENERGIZED_PORTAL_BLOCK.get().m_49966_(), 3);
                    level.m_5594_(null, pos, SoundEvents.f_11860_, SoundSource.BLOCKS, 1.0F, 1.0F);

                    // Particle burst on activation
                    if (level instanceof ServerLevel serverLevel) {
                        // The +0.5 on each coordinate centres both bursts on the block rather than
                        // on its corner, and they play after the swap at the same position.
                        serverLevel.m_8767_(ParticleTypes.f_123810_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                40, 0.4D, 0.4D, 0.4D, 0.1D);
                        serverLevel.m_8767_(ParticleTypes.f_123760_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                50, 0.4D, 0.4D, 0.4D, 0.2D);
                    }
                } else {
                    // Any other item is destroyed with sound and particles
                    level.m_5594_(null, pos, SoundEvents.f_11937_, SoundSource.BLOCKS, 1.0F, 1.6F);
                    if (level instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123756_,
                                entity.m_20185_(), entity.m_20186_() + 0.2D, entity.m_20189_(),
                                10, 0.2D, 0.2D, 0.2D, 0.1D);
                        serverLevel.m_8767_(ParticleTypes.f_123755_,
                                entity.m_20185_(), entity.m_20186_() + 0.2D, entity.m_20189_(),
                                8, 0.2D, 0.2D, 0.2D, 0.05D);
                    }
                    // The effects above are placed at the item entity's own coordinates, raised by
                    // 0.2, rather than at the block.
                    itemEntity.m_146870_();
                }
            }
        } else if (entity instanceof LivingEntity livingEntity) {
            if (!level.f_46443_) {
                // 7 hearts of damage = 14 HP
                livingEntity.m_7311_(400);
                // The damage is applied after the m_7311_ call each time this branch runs, and the
                // method keeps no cooldown of its own.
                livingEntity.m_6469_(DamageSource.f_19308_, 14.0F);

                // Destroy wooden armor completely
                for (EquipmentSlot slot : new EquipmentSlot[]{
                        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
                    // Only the four armour slots are examined; the hands are never touched.
                    ItemStack armor = livingEntity.m_6844_(slot);
                    // The empty check comes first, so isWoodArmor is never asked about an empty
                    // stack.
                    if (!armor.m_41619_() && isWoodArmor(armor)) {
                        // Setting ItemStack.f_41583_ replaces the piece outright rather than
                        // damaging it, and the sound and particles repeat once per destroyed
                        // piece, up to four times.
                        livingEntity.m_8061_(slot, ItemStack.f_41583_);
                        level.m_5594_(null, livingEntity.m_142538_(),
                                SoundEvents.f_12630_, SoundSource.PLAYERS, 1.0F, 0.8F);
                        // Visual burst for each piece destroyed
                        if (level instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(ParticleTypes.f_123777_,
                                    livingEntity.m_20185_(), livingEntity.m_20186_() + 1.0D, livingEntity.m_20189_(),
                                    15, 0.3D, 0.5D, 0.3D, 0.05D);
                        }
                    }
                }
            }
        }
    }

    /** Returns true if the stack is any wooden armor piece. */
    public static boolean isWoodArmor(ItemStack stack) {
        // The match is a substring test on the lowercased m_5524_ string, so an item whose string
        // contains "wooden" also matches because it contains "wood". The instanceof test also
        // catches any WoodArmorItem whose string lacks the word.
        String name = stack.m_41720_().m_5524_().toLowerCase();
        return name.contains("wood") || stack.m_41720_() instanceof WoodArmorItem;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Fusion is checked after the parent's handling for this position has run.
        checkForPlasmaFusion(level, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        // Re-checked on every neighbour change, so a matching block placed next to pos later still
        // triggers fusion.
        checkForPlasmaFusion(level, pos);
    }

    /**
     * Reads the state at pos itself instead of trusting the caller, and only an energetic block
     * with a molten obsidian neighbour, or a molten one with an energetic neighbour, is converted.
     * Two energetic blocks, or two molten ones, side by side never fuse.
     */
    public static void checkForPlasmaFusion(Level level, BlockPos pos) {
        if (level.f_46443_) return;

        BlockState currentState = level.m_8055_(pos);
        boolean isEnergetic = currentState.m_60713_(ModRegistry.ENERGETIC_BLOCK.get());
        boolean isMolten = currentState.m_60713_(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());

        // The early exit keeps the six-face scan off blocks that can never fuse.
        if (!isEnergetic && !isMolten) return;

        // Energetic next to Molten Obsidian (or the other way round) fuses into plasma
        for (Direction dir : Direction.values()) {
            // Direction.values() covers all six faces, including up and down.
            BlockPos neighborPos = pos.m_142300_(dir);
            BlockState neighborState = level.m_8055_(neighborPos);
            
            boolean neighborIsMolten = neighborState.m_60713_(ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get());
            boolean neighborIsEnergetic = neighborState.m_60713_(ModRegistry.ENERGETIC_BLOCK.get());

            // For an energetic block with molten obsidian on its east face, isEnergetic and
            // neighborIsMolten are both true, so pos becomes plasma. Only pos changes here; the
            // neighbour keeps its state.
            if ((isEnergetic && neighborIsMolten) || (isMolten && neighborIsEnergetic)) {
                // Transmutes into plasma fluid
                level.m_7731_(pos, ModRegistry.ENERGIZED_PLASMA_BLOCK.get().m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_12090_, SoundSource.BLOCKS, 0.8F, 1.5F);
                // Stopping at the first match means pos is replaced once, even when several faces
                // qualify.
                break;
            }
        }
    }
}
