/*
 * Gives a molten obsidian liquid block its reactions to neighbours and entities. On placement and
 * on neighbour changes, it first runs the shared plasma-fusion check, then scans the six adjacent
 * blocks. Water turns this block into Blocks.f_50080_, and each lava neighbour becomes
 * Blocks.f_50723_. In m_7892_, a server-side item entity is either a catalyst that turns a source
 * block into Astral Ingot Shards, a protected stack that is left alone, or anything else, which is
 * removed. Living entities take damage unless they are players in a full immune set. m_7100_ adds
 * rising particles for display.
 */
package com.zenletra.block;

import com.zenletra.item.AstralArmorItem;
import com.zenletra.item.ChargedAstralArmorItem;
import com.zenletra.registry.ModRegistry;

import java.util.Random;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A lake of Molten Obsidian.
 *
 * - Living entities inside take 4 hearts of damage and catch fire, unless a player wears a full immune armor set.
 * - Unprotected items are destroyed; the catalyst item dropped into a source block is turned into
 *   Astral Ingot Shards.
 * - Next to water it solidifies; lava next to it solidifies.
 */
public class MoltenObsidianFluidBlock extends LiquidBlock {

    public MoltenObsidianFluidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        // Fusion is checked before water, and checkForWaterInteraction does not re-read the block
        // at pos before acting on it.
        EnergizedPlasmaFluidBlock.checkForPlasmaFusion(level, pos);
        checkForWaterInteraction(level, pos);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        EnergizedPlasmaFluidBlock.checkForPlasmaFusion(level, pos);
        // Same two checks in the same order as on placement, so changes next to pos get the same
        // treatment.
        checkForWaterInteraction(level, pos);
    }

    /**
     * Scans all six faces in Direction order. Every lava neighbour met is solidified and the scan
     * carries on, but the first water neighbour replaces pos and ends it. For example, with lava
     * below and water to the north, the lava is converted first, because down is visited before
     * north, and then the water ends the scan.
     */
    private void checkForWaterInteraction(Level level, BlockPos pos) {
        if (level.f_46443_) return;

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.m_142300_(dir);
            BlockState neighborState = level.m_8055_(neighborPos);

            // The second test reads the neighbour's fluid state, so a match is found even when the
            // block itself is not Blocks.f_49990_.
            if (neighborState.m_60713_(Blocks.f_49990_) || neighborState.m_60819_().m_192917_(Fluids.f_76193_)) {
                // Water next to Molten Obsidian solidifies this block
                level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // Returning stops any further neighbour checks once pos has been replaced.
                return;
            } else if (neighborState.m_60713_(Blocks.f_49991_) || neighborState.m_60819_().m_192917_(Fluids.f_76195_)) {
                // Lava next to Molten Obsidian turns into a solid block
                level.m_7731_(neighborPos, Blocks.f_50723_.m_49966_(), 3);
                level.m_5594_(null, neighborPos, SoundEvents.f_12031_, SoundSource.BLOCKS, 1.0F, 0.8F);
                // Particle burst at the solidified lava
                if (level instanceof ServerLevel serverLevel) {
                    // Particles sit at the centre of the solidified neighbour, not at pos.
                    serverLevel.m_8767_(ParticleTypes.f_123760_,
                            neighborPos.m_123341_() + 0.5D, neighborPos.m_123342_() + 0.5D, neighborPos.m_123343_() + 0.5D,
                            20, 0.3D, 0.3D, 0.3D, 0.1D);
                }
            }
        }
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Item handling is server-only, and item entities whose m_6084_ check fails are skipped.
        if (!level.f_46443_ && entity instanceof ItemEntity itemEntity && itemEntity.m_6084_()) {
            ItemStack stack = itemEntity.m_32055_();
            // The registry key is turned into its namespace:path text, which the protection test
            // below searches for substrings.
            String regName = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();

            // ── Catalyst item dropped into a source block: consumes up to 4, removes the fluid, yields shards ──
            if (stack.m_150930_(Items.f_151049_) && (state.m_61143_(LiquidBlock.f_54688_) == 0 || state.m_60819_().m_76170_())) {
                // The catalyst branch needs f_54688_ at 0 or the fluid state's m_76170_ check to
                // pass, and it takes at most 4 items. A stack of 7 loses 4 and leaves 3 floating;
                // a stack of 2 loses both, and the entity is removed.
                int quantity = Math.min(stack.m_41613_(), 4);
                stack.m_41774_(quantity);
                // The stack is shrunk in place, so a partial stack keeps its entity and can set
                // off the branch again on another block.
                if (stack.m_41619_()) {
                    itemEntity.m_146870_();
                }
                // Remove the fluid block
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.5F, 1.2F);
                level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 1.0F, 1.0F);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123810_,
                            pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                            40, 0.4D, 0.4D, 0.4D, 0.1D);
                    serverLevel.m_8767_(ParticleTypes.f_123799_,
                            pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                            30, 0.4D, 0.4D, 0.4D, 0.1D);
                    serverLevel.m_8767_(ParticleTypes.f_123771_,
                            pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                            20, 0.4D, 0.4D, 0.4D, 0.1D);
                    // Drops 1-2 Astral Ingot Shards depending on how many items were consumed
                    int rewardAmount = Math.max(1, quantity / 2);
                    // rewardAmount is max(1, quantity / 2): 1, 2 or 3 consumed give 1 shard, and 4
                    // give 2. The reward is spawned at the block's centre.
                    ItemEntity reward = new ItemEntity(serverLevel,
                            pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                            new ItemStack(ModRegistry.ASTRAL_INGOT_SHARD.get(), rewardAmount));
                    serverLevel.m_7967_(reward);
                }
                // Returning keeps the catalyst from also reaching the protection test and the
                // living check.
                return;
            }

            // Destroys items that are not protected
            boolean isSuperOrProtected = regName.contains("super_")
                    || regName.contains("astral_")
                    || stack.m_150930_(ModRegistry.MOLTEN_OBSIDIAN_BUCKET.get())
                    || stack.m_150930_(ModRegistry.MOLTEN_OBSIDIAN_BOTTLE.get())
                    || stack.m_150930_(Items.f_151049_)
                    || stack.m_41720_().m_41475_();
            // An item counts as protected if any one test passes: its key contains super_ or
            // astral_, it is one of the two molten obsidian containers, it is the catalyst itself
            // (so leftovers from a non-source block survive), or the item's m_41475_ flag is set.
            if (!isSuperOrProtected) {
                itemEntity.m_146870_();
                level.m_5594_(null, pos, SoundEvents.f_12031_, SoundSource.BLOCKS, 0.8F, 1.5F);
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123799_,
                            itemEntity.m_20185_(), itemEntity.m_20186_() + 0.2D, itemEntity.m_20189_(),
                            10, 0.2D, 0.2D, 0.2D, 0.05D);
                    serverLevel.m_8767_(ParticleTypes.f_123762_,
                            itemEntity.m_20185_(), itemEntity.m_20186_() + 0.2D, itemEntity.m_20189_(),
                            5, 0.2D, 0.2D, 0.2D, 0.05D);
                }
                // Removed items stop here. Protected items fall through, but they are not living
                // entities, so nothing more happens to them.
                return;
            }
        }

        // Unlike the item branch, this one has no f_46443_ guard, so it runs on whichever side
        // calls the method.
        if (entity instanceof LivingEntity living) {
            // Players wearing a full immune armor set are unaffected
            if (living instanceof Player player && hasPlasmaImmuneArmor(player)) {
                return;
            }
            // Everyone else takes damage and burns
            living.m_6469_(DamageSource.f_19308_, 8.0F);
            // 8.0 damage is four hearts at two points each, and m_20254_(10) follows on every
            // call.
            living.m_20254_(10);

            // Particles spawn only when the level is a ServerLevel, one block above the entity's
            // base.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123799_, living.m_20185_(), living.m_20186_() + 1.0D, living.m_20189_(),
                        10, 0.3D, 0.5D, 0.3D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_123771_, living.m_20185_(), living.m_20186_() + 1.0D, living.m_20189_(),
                        10, 0.3D, 0.5D, 0.3D, 0.05D);
            }
        }
    }

    @Override
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random rand) {
        // x and z are random within the block's 0 to 1 span, while y stays fixed at 0.9.
        double x = pos.m_123341_() + rand.nextDouble();
        double y = pos.m_123342_() + 0.9;
        double z = pos.m_123343_() + rand.nextDouble();

        level.m_7106_(ParticleTypes.f_123799_, x, y, z, 0.0D, 0.04D, 0.0D);
        // nextInt(3) == 0 adds the second particle type on about one call in three, at the same
        // point and with the same 0.0, 0.04, 0.0 values.
        if (rand.nextInt(3) == 0) {
            level.m_7106_(ParticleTypes.f_123771_, x, y, z, 0.0D, 0.04D, 0.0D);
        }
    }

    /** Returns true if the player wears a full Super Void, Super Infernal, Astral or Charged Astral armor set. */
    public static boolean hasPlasmaImmuneArmor(Player player) {
        // Each Super set needs all four slots to match, so mixed pieces, such as a Super Void
        // helmet with Super Infernal boots, fail both Super checks. All four tests are evaluated
        // before the results are combined.
        boolean fullSuperVoid = player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SUPER_VOID_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SUPER_VOID_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SUPER_VOID_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SUPER_VOID_BOOTS.get());
        boolean fullSuperInfernal = player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SUPER_INFERNAL_HELMET.get())
                && player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SUPER_INFERNAL_CHESTPLATE.get())
                && player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SUPER_INFERNAL_LEGGINGS.get())
                && player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SUPER_INFERNAL_BOOTS.get());
        // The Astral and Charged Astral tests are delegated to static helpers on those item
        // classes.
        boolean fullAstral = AstralArmorItem.hasFullAstralArmor(player);
        boolean fullChargedAstral = ChargedAstralArmorItem.hasFullChargedAstralArmor(player);
        return fullSuperVoid || fullSuperInfernal || fullAstral || fullChargedAstral;
    }
}
