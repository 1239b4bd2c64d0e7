/*
 * Runs the timed phase of tier 3, 4 and 5 altar activations and performs their enchant when each
 * one finishes. A start method registers an ActiveRitual under the altar center. onServerTick,
 * given the level being ticked, then advances each ritual of that level by one tick. While ticks
 * remain, a tier method decrements the count in place, draws dust particle lines and bursts, and
 * plays a sound every tenth tick. At zero it removes the entry, spawns a final effect, and calls
 * EnchantmentManager.enchantSpecificItem. It then replaces blocks of two types in the region
 * spanned by two positions offset from the center. Tier 3 also keeps a property set on up to four
 * blocks while running and clears it at the end.
 */
package com.zenletra;

import com.mojang.math.Vector3f;
import com.zenletra.item.TestOneItem;
import com.zenletra.item.TestTwoItem;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class RitualManager {
    /**
     * The same instance stays in the map, and the tick methods lower ticksRemaining on it
     * directly, so no put is needed per tick.
     */
    public static class ActiveRitual {
        /**
         * The tick that finds this at zero finishes the ritual, so a start value of 60 gives 60
         * running ticks plus one finishing call.
         */
        public int ticksRemaining;
        public final ServerLevel level;
        public final StructureDetector.AltarType altarType;
        public final ItemEntity targetItemEntity;
        /**
         * May be null when the four-argument constructor is used.
         */
        public final ItemStack fusionResultStack;

        public ActiveRitual(ServerLevel level, int ticksRemaining, StructureDetector.AltarType altarType, ItemEntity targetItemEntity, ItemStack fusionResultStack) {
            this.level = level;
            this.ticksRemaining = ticksRemaining;
            this.altarType = altarType;
            this.targetItemEntity = targetItemEntity;
            this.fusionResultStack = fusionResultStack;
        }

        public ActiveRitual(ServerLevel level, int ticksRemaining, StructureDetector.AltarType altarType, ItemEntity targetItemEntity) {
            this(level, ticksRemaining, altarType, targetItemEntity, null);
        }
    }

    /**
     * Keyed by altar center, so there is at most one ritual per position. A start method's put
     * replaces any ritual already there, which is why triggerLightningStrike checks isRitualActive
     * first.
     */
    private static final Map<BlockPos, ActiveRitual> activeRituals = new ConcurrentHashMap<>();

    public static void startTier3Ritual(ServerLevel level, BlockPos center, ItemEntity targetItem, ItemStack fusionResultStack) {
        // A null target skips these calls, but the ritual is still registered and its finish later
        // passes that null to enchantSpecificItem.
        if (targetItem != null) {
            targetItem.m_32010_(140);
            targetItem.m_20331_(true);
            targetItem.m_20095_();
        }
        activeRituals.put(center, new ActiveRitual(level, 60, StructureDetector.AltarType.GOLD_TIER_3, targetItem, fusionResultStack));
    }

    /**
     * Equivalent to the four-argument form with no fusionResultStack.
     */
    public static void startTier3Ritual(ServerLevel level, BlockPos center, ItemEntity targetItem) {
        startTier3Ritual(level, center, targetItem, null);
    }

    /**
     * Same pattern as tier 3, with 200 passed to m_32010_ and an 80-tick ritual.
     */
    public static void startTier4Ritual(ServerLevel level, BlockPos center, ItemEntity targetItem, ItemStack fusionResultStack) {
        if (targetItem != null) {
            targetItem.m_32010_(200);
            targetItem.m_20331_(true);
            targetItem.m_20095_();
        }
        activeRituals.put(center, new ActiveRitual(level, 80, StructureDetector.AltarType.NETHERITE_TIER_4, targetItem, fusionResultStack));
    }

    /**
     * Unlike tiers 3 and 4, the target item gets no calls here, and the tier 5 finish passes null
     * instead of the stored targetItemEntity.
     */
    public static void startTier5Ritual(ServerLevel level, BlockPos center, ItemEntity targetItem, ItemStack fusionResultStack) {
        activeRituals.put(center, new ActiveRitual(level, 60, StructureDetector.AltarType.INFUSION_TIER_5, targetItem, fusionResultStack));
    }

    public static boolean isRitualActive(BlockPos center) {
        return activeRituals.containsKey(center);
    }

    /**
     * Any type other than tier 5 or tier 4 takes the tier 3 path. The iterator is passed so a
     * finishing ritual can remove its own entry. A ritual runs only in the level it was started in.
     */
    public static void onServerTick(ServerLevel level) {
        Iterator<Map.Entry<BlockPos, ActiveRitual>> it = activeRituals.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, ActiveRitual> entry = it.next();
            BlockPos center = entry.getKey();
            ActiveRitual ritual = entry.getValue();
            // This is an identity comparison; rituals of other levels keep their counts unchanged
            // until a call arrives with their own level.
            if (ritual.level != level) continue;

            if (ritual.altarType == StructureDetector.AltarType.INFUSION_TIER_5) {
                tickTier5Ritual(level, center, ritual, it);
            } else if (ritual.altarType == StructureDetector.AltarType.NETHERITE_TIER_4) {
                tickTier4Ritual(level, center, ritual, it);
            } else {
                tickTier3Ritual(level, center, ritual, it);
            }
        }
    }

    private static void tickTier5Ritual(ServerLevel level, BlockPos center, ActiveRitual ritual, Iterator<Map.Entry<BlockPos, ActiveRitual>> it) {
        // The four positions take every sign combination of 4 for the first and third arguments to
        // m_142082_, with 6 as the second; each feeds two dust lines on every running tick.
        Vec3 infuserCenter = Vec3.m_82512_(center.m_7494_());
        BlockPos neCorner = center.m_142082_(4, 6, 4);
        BlockPos nwCorner = center.m_142082_(-4, 6, 4);
        BlockPos seCorner = center.m_142082_(4, 6, -4);
        BlockPos swCorner = center.m_142082_(-4, 6, -4);
        BlockPos[] crystals = {neCorner, nwCorner, seCorner, swCorner};

        if (ritual.ticksRemaining > 0) {
            ritual.ticksRemaining--;

            DustParticleOptions fireOrange = new DustParticleOptions(new Vector3f(1.0f, 0.4f, 0.0f), 3.5f);
            DustParticleOptions solarYellow = new DustParticleOptions(new Vector3f(1.0f, 0.9f, 0.1f), 3.5f);

            // This gives eight lines of 15 points each, one m_8767_ call per point, on every
            // running tick.
            for (BlockPos cryst : crystals) {
                spawnParticleLine(level, cryst, center.m_7494_(), fireOrange);
                spawnParticleLine(level, cryst, center.m_7494_(), solarYellow);
            }

            level.m_8767_(ParticleTypes.f_123744_, infuserCenter.f_82479_, infuserCenter.f_82480_, infuserCenter.f_82481_, 30, 0.4, 0.6, 0.4, 0.1);
            level.m_8767_(ParticleTypes.f_123756_, infuserCenter.f_82479_, infuserCenter.f_82480_, infuserCenter.f_82481_, 10, 0.3, 0.3, 0.3, 0.05);

            // Checked after the decrement, so a 60-tick ritual plays it at 50, 40, 30, 20, 10 and
            // 0, six times; the 80-tick tier 4 plays eight times.
            if (ritual.ticksRemaining % 10 == 0) {
                level.m_6263_(null, infuserCenter.f_82479_, infuserCenter.f_82480_, infuserCenter.f_82481_, SoundEvents.f_11705_, SoundSource.MASTER, 2.5f, 0.8f);
            }
        } else {
            // Removed before the finishing effects, so if a later step throws, the ritual does not
            // run its ending again on the next tick.
            it.remove();
            level.m_6263_(null, infuserCenter.f_82479_, infuserCenter.f_82480_, infuserCenter.f_82481_, SoundEvents.f_11913_, SoundSource.MASTER, 8.0f, 0.8f);
            level.m_6263_(null, infuserCenter.f_82479_, infuserCenter.f_82480_, infuserCenter.f_82481_, SoundEvents.f_12090_, SoundSource.MASTER, 8.0f, 1.1f);
            level.m_6263_(null, infuserCenter.f_82479_, infuserCenter.f_82480_, infuserCenter.f_82481_, SoundEvents.f_11874_, SoundSource.MASTER, 5.0f, 0.5f);

            spawnSolarInfernoColumn(level, infuserCenter);
            // The outcome here depends only on fusionResultStack, which is null for a ritual built
            // with the four-argument constructor.
            EnchantmentManager.enchantSpecificItem(level, center, null, StructureDetector.AltarType.INFUSION_TIER_5, ritual.fusionResultStack);

            // Clear fire left around the altar
            for (BlockPos p : BlockPos.m_121940_(center.m_142082_(-6, -2, -6), center.m_142082_(6, 8, 6))) {
                BlockState state = level.m_8055_(p);
                if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_)) {
                    // Only the two checked block types are replaced; every other block in the
                    // region is left as it is.
                    level.m_46597_(p, Blocks.f_50016_.m_49966_());
                }
            }
        }
    }

    private static void tickTier4Ritual(ServerLevel level, BlockPos center, ActiveRitual ritual, Iterator<Map.Entry<BlockPos, ActiveRitual>> it) {
        Vec3 upgraderCenter = Vec3.m_82512_(center.m_7494_());
        // Same layout as tier 5, using 3 in place of 4 and 4 as the second argument, with one
        // particle burst per tick instead of two.
        BlockPos neCorner = center.m_142082_(3, 4, 3);
        BlockPos nwCorner = center.m_142082_(-3, 4, 3);
        BlockPos seCorner = center.m_142082_(3, 4, -3);
        BlockPos swCorner = center.m_142082_(-3, 4, -3);
        BlockPos[] conductors = {neCorner, nwCorner, seCorner, swCorner};

        if (ritual.ticksRemaining > 0) {
            ritual.ticksRemaining--;
            DustParticleOptions cyanDust = new DustParticleOptions(new Vector3f(0.0f, 0.95f, 1.0f), 3.5f);
            DustParticleOptions purpleDust = new DustParticleOptions(new Vector3f(0.75f, 0.0f, 1.0f), 3.5f);

            for (BlockPos cond : conductors) {
                spawnParticleLine(level, cond, center.m_7494_(), cyanDust);
                spawnParticleLine(level, cond, center.m_7494_(), purpleDust);
            }
            level.m_8767_(ParticleTypes.f_123745_, upgraderCenter.f_82479_, upgraderCenter.f_82480_, upgraderCenter.f_82481_, 25, 0.4, 0.6, 0.4, 0.08);

            if (ritual.ticksRemaining % 10 == 0) {
                level.m_6263_(null, upgraderCenter.f_82479_, upgraderCenter.f_82480_, upgraderCenter.f_82481_, SoundEvents.f_12376_, SoundSource.MASTER, 2.5f, 1.2f);
            }
        } else {
            // As in tier 5, removal comes first; here the stored targetItemEntity is passed on to
            // the enchant.
            it.remove();
            TestTwoItem.spawnUltimateBeamAt(level, upgraderCenter);
            EnchantmentManager.enchantSpecificItem(level, center, ritual.targetItemEntity, StructureDetector.AltarType.NETHERITE_TIER_4, ritual.fusionResultStack);

            // Clear fire left around the altar
            for (BlockPos p : BlockPos.m_121940_(center.m_142082_(-6, -2, -6), center.m_142082_(6, 7, 6))) {
                BlockState state = level.m_8055_(p);
                if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_)) {
                    level.m_46597_(p, Blocks.f_50016_.m_49966_());
                }
            }
        }
    }

    private static void tickTier3Ritual(ServerLevel level, BlockPos center, ActiveRitual ritual, Iterator<Map.Entry<BlockPos, ActiveRitual>> it) {
        // Recomputed from center on every call, so the finishing branch reverts exactly the
        // positions the running branch set.
        BlockPos northLamp = center.m_142390_(4).m_6630_(5);
        BlockPos southLamp = center.m_142383_(4).m_6630_(5);
        BlockPos eastLamp = center.m_142385_(4).m_6630_(5);
        BlockPos westLamp = center.m_142386_(4).m_6630_(5);
        BlockPos[] lamps = {northLamp, southLamp, eastLamp, westLamp};

        if (ritual.ticksRemaining > 0) {
            ritual.ticksRemaining--;

            for (BlockPos lampPos : lamps) {
                BlockState state = level.m_8055_(lampPos);
                // Only blocks matching Blocks.f_50261_ with the property false are written, so
                // ones already set are not rewritten every tick and other blocks are left alone.
                if (state.m_60713_(Blocks.f_50261_) && !state.m_61143_(RedstoneLampBlock.f_55654_)) {
                    level.m_46597_(lampPos, state.m_61124_(RedstoneLampBlock.f_55654_, true));
                }
            }

            DustParticleOptions redDust = new DustParticleOptions(new Vector3f(1.0f, 0.0f, 0.0f), 2.5f);
            DustParticleOptions goldDust = new DustParticleOptions(new Vector3f(1.0f, 0.85f, 0.1f), 2.5f);

            for (int i = 0; i < lamps.length; i++) {
                BlockPos start = lamps[i];
                // Modulo wraps the last index: i = 3 links lamps[3] back to lamps[0], closing a
                // four-sided loop of red lines, while each lamp also gets a gold line to
                // center.m_7494_().
                BlockPos end = lamps[(i + 1) % lamps.length];
                spawnParticleLine(level, start, end, redDust);
                spawnParticleLine(level, start, center.m_7494_(), goldDust);
            }

            Vec3 ascenderCenter = Vec3.m_82512_(center.m_7494_());
            level.m_8767_(ParticleTypes.f_123810_, ascenderCenter.f_82479_, ascenderCenter.f_82480_, ascenderCenter.f_82481_, 15, 0.3, 0.5, 0.3, 0.05);

            if (ritual.ticksRemaining % 10 == 0) {
                level.m_6263_(null, ascenderCenter.f_82479_, ascenderCenter.f_82480_, ascenderCenter.f_82481_, SoundEvents.f_11737_, SoundSource.MASTER, 2.0f, 1.5f);
            }
        } else {
            it.remove();
            Vec3 ascenderCenter = Vec3.m_82512_(center.m_7494_());
            TestOneItem.spawnRedLightningAt(level, ascenderCenter);
            EnchantmentManager.enchantSpecificItem(level, center, ritual.targetItemEntity, StructureDetector.AltarType.GOLD_TIER_3, ritual.fusionResultStack);

            for (BlockPos p : BlockPos.m_121940_(center.m_142082_(-5, -2, -5), center.m_142082_(5, 6, 5))) {
                BlockState state = level.m_8055_(p);
                if (state.m_60713_(Blocks.f_50083_) || state.m_60713_(Blocks.f_50084_)) {
                    level.m_46597_(p, Blocks.f_50016_.m_49966_());
                }
            }

            // Runs after the enchant and the block replacement, setting the property back to false
            // on the same four positions; blocks that no longer match f_50261_ are skipped.
            for (BlockPos lampPos : lamps) {
                BlockState state = level.m_8055_(lampPos);
                if (state.m_60713_(Blocks.f_50261_) && state.m_61143_(RedstoneLampBlock.f_55654_)) {
                    level.m_46597_(lampPos, state.m_61124_(RedstoneLampBlock.f_55654_, false));
                }
            }
        }
    }

    /**
     * Finishing effect for tier 5: a column from 70 above targetPos down to targetPos in 0.25
     * steps, 281 levels with four m_8767_ calls each, followed by four rings and two single bursts
     * at the base.
     */
    private static void spawnSolarInfernoColumn(ServerLevel level, Vec3 targetPos) {
        DustParticleOptions fireOrange = new DustParticleOptions(new Vector3f(1.0f, 0.4f, 0.0f), 6.0f);
        DustParticleOptions solarYellow = new DustParticleOptions(new Vector3f(1.0f, 0.9f, 0.1f), 5.0f);

        double startY = targetPos.f_82480_ + 70.0;
        // 0.25 is exact in binary, so y lands exactly on the base value and the bottom level is
        // included.
        for (double y = startY; y >= targetPos.f_82480_; y -= 0.25) {
            level.m_8767_(fireOrange, targetPos.f_82479_, y, targetPos.f_82481_, 12, 0.3, 0.0, 0.3, 0.02);
            level.m_8767_(solarYellow, targetPos.f_82479_, y, targetPos.f_82481_, 10, 0.2, 0.0, 0.2, 0.01);
            level.m_8767_(ParticleTypes.f_123744_, targetPos.f_82479_, y, targetPos.f_82481_, 5, 0.2, 0.0, 0.2, 0.05);
            level.m_8767_(ParticleTypes.f_123756_, targetPos.f_82479_, y, targetPos.f_82481_, 2, 0.1, 0.0, 0.1, 0.02);
        }

        // Radii grow in steps of 1.3, from 1.3 up to 5.2; each ring has 36 points 10 degrees apart
        // at the base height plus 0.3.
        for (int ring = 1; ring <= 4; ring++) {
            double radius = ring * 1.3;
            int points = 36;
            for (int i = 0; i < points; i++) {
                double theta = 2.0 * Math.PI * i / points;
                double rx = targetPos.f_82479_ + Math.cos(theta) * radius;
                double rz = targetPos.f_82481_ + Math.sin(theta) * radius;
                level.m_8767_(fireOrange, rx, targetPos.f_82480_ + 0.3, rz, 4, 0.05, 0.05, 0.05, 0.02);
                level.m_8767_(ParticleTypes.f_123744_, rx, targetPos.f_82480_ + 0.3, rz, 3, 0.1, 0.2, 0.1, 0.05);
            }
        }

        level.m_8767_(ParticleTypes.f_123747_, targetPos.f_82479_, targetPos.f_82480_ + 0.5, targetPos.f_82481_, 15, 0.0, 0.0, 0.0, 0.0);
        level.m_8767_(ParticleTypes.f_123812_, targetPos.f_82479_, targetPos.f_82480_ + 1.0, targetPos.f_82481_, 4, 0.3, 0.3, 0.3, 0.08);
    }

    /**
     * Interpolates linearly at t = i/14 for i from 0 to 14, giving 15 points with both ends
     * included; i = 7 is the midpoint. Equal start and end put all 15 points at the same spot.
     */
    private static void spawnParticleLine(ServerLevel level, BlockPos start, BlockPos end, DustParticleOptions particle) {
        Vec3 p1 = Vec3.m_82512_(start);
        Vec3 p2 = Vec3.m_82512_(end);
        int steps = 14;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = p1.f_82479_ + (p2.f_82479_ - p1.f_82479_) * t;
            double y = p1.f_82480_ + (p2.f_82480_ - p1.f_82480_) * t;
            double z = p1.f_82481_ + (p2.f_82481_ - p1.f_82481_) * t;
            level.m_8767_(particle, x, y, z, 3, 0.05, 0.05, 0.05, 0.01);
        }
    }
}
