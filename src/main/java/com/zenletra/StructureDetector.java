/*
 * Recognises five tiers of altar built around a clicked position and reports which tier was found
 * and where its center block is. getValidAltarCenter scans a box around the click for each tier's
 * center block, from tier 5 down to tier 1. It hands every match to that tier's isValidTierNCenter
 * check, and the first match that passes decides the result. Each check reads fixed offsets from
 * the center and stops at the first wrong block, while the pillar helpers look for a topping block
 * over arm tips or corners. AltarType carries a cooldown in ticks and an XP bottle count per tier.
 */
package com.zenletra;

import com.zenletra.registry.ModRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class StructureDetector {
    
    /**
     * At 20 ticks a second, as the tier 4 and 5 notes assume, tier 1's 2400 ticks is 2 minutes and
     * tier 3's 10000 ticks is about 8.3 minutes. NONE carries zeros and marks a failed detection.
     */
    public enum AltarType {
        NONE(0, 0),
        DIRT_TIER_1(2400, 1),
        COBBLE_TIER_2(4800, 3),
        GOLD_TIER_3(10000, 10),
        NETHERITE_TIER_4(6000, 20), // 5 mins cooldown, 20 bottles XP
        INFUSION_TIER_5(6000, 0);   // 5 mins cooldown, no XP cost

        private final int cooldownTicks;
        private final int requiredXpBottles;

        AltarType(int cooldownTicks, int requiredXpBottles) {
            this.cooldownTicks = cooldownTicks;
            this.requiredXpBottles = requiredXpBottles;
        }

        public int getCooldownTicks() { return cooldownTicks; }
        public int getRequiredXpBottles() { return requiredXpBottles; }
    }

    /**
     * The NONE result has a null center, so check type before using center.
     */
    public static class AltarResult {
        public final BlockPos center;
        public final AltarType type;

        public AltarResult(BlockPos center, AltarType type) {
            this.center = center;
            this.type = type;
        }
    }

    /**
     * Tiers are tried from 5 down to 1, so a click within reach of several altars yields the
     * highest tier. Within one tier, the first candidate in m_121940_'s iteration order that
     * validates wins. Every block of a tier's center type inside the box triggers a full structure
     * check.
     */
    public static AltarResult getValidAltarCenter(Level level, BlockPos clickedPos) {
        // 1. V Tier
        for (BlockPos checkPos : BlockPos.m_121940_(clickedPos.m_142082_(-8, -8, -8), clickedPos.m_142082_(8, 4, 8))) {
            if (level.m_8055_(checkPos).m_60713_(ModRegistry.INFUSER.get())) {
                BlockPos centerCandidate = checkPos.m_7949_();
                if (isValidTier5Center(level, centerCandidate)) {
                    return new AltarResult(centerCandidate, AltarType.INFUSION_TIER_5);
                }
            }
        }

        // 2. IV Tier
        for (BlockPos checkPos : BlockPos.m_121940_(clickedPos.m_142082_(-7, -7, -7), clickedPos.m_142082_(7, 3, 7))) {
            if (level.m_8055_(checkPos).m_60713_(ModRegistry.UPGRADER.get())) {
                BlockPos centerCandidate = checkPos.m_7949_();
                if (isValidTier4Center(level, centerCandidate)) {
                    return new AltarResult(centerCandidate, AltarType.NETHERITE_TIER_4);
                }
            }
        }

        // 3. III Tier
        for (BlockPos checkPos : BlockPos.m_121940_(clickedPos.m_142082_(-5, -6, -5), clickedPos.m_142082_(5, 2, 5))) {
            if (level.m_8055_(checkPos).m_60713_(ModRegistry.ASCENDER.get())) {
                BlockPos centerCandidate = checkPos.m_7949_();
                if (isValidTier3Center(level, centerCandidate)) {
                    return new AltarResult(centerCandidate, AltarType.GOLD_TIER_3);
                }
            }
        }

        // 4. II Tier
        for (BlockPos checkPos : BlockPos.m_121940_(clickedPos.m_142082_(-4, -4, -4), clickedPos.m_142082_(4, 2, 4))) {
            if (level.m_8055_(checkPos).m_60713_(Blocks.f_50652_)) {
                BlockPos centerCandidate = checkPos.m_7949_();
                if (isValidTier2Center(level, centerCandidate)) {
                    return new AltarResult(centerCandidate, AltarType.COBBLE_TIER_2);
                }
            }
        }

        // 5. I Tier
        for (BlockPos checkPos : BlockPos.m_121940_(clickedPos.m_142082_(-3, -3, -3), clickedPos.m_142082_(3, 2, 3))) {
            if (level.m_8055_(checkPos).m_60713_(Blocks.f_50493_)) {
                BlockPos centerCandidate = checkPos.m_7949_();
                if (isValidTier1Center(level, centerCandidate)) {
                    return new AltarResult(centerCandidate, AltarType.DIRT_TIER_1);
                }
            }
        }

        // Reached only when no tier validated in any box.
        return new AltarResult(null, AltarType.NONE);
    }
    
    /**
     * Tier 1 is a plus of Blocks.f_50493_: the center plus two blocks along each of four arm
     * directions, nine in all. The position m_7494_ gives from each arm's distance-2 block must
     * then hold Blocks.f_50652_.
     */
    public static boolean isValidTier1Center(Level level, BlockPos center) {
        if (!level.m_8055_(center).m_60713_(Blocks.f_50493_)) return false;
        
        for (int i = 1; i <= 2; i++) {
            if (!level.m_8055_(center.m_142390_(i)).m_60713_(Blocks.f_50493_)) return false;
            if (!level.m_8055_(center.m_142383_(i)).m_60713_(Blocks.f_50493_)) return false;
            if (!level.m_8055_(center.m_142385_(i)).m_60713_(Blocks.f_50493_)) return false;
            if (!level.m_8055_(center.m_142386_(i)).m_60713_(Blocks.f_50493_)) return false;
        }
        
        return level.m_8055_(center.m_142390_(2).m_7494_()).m_60713_(Blocks.f_50652_) &&
               level.m_8055_(center.m_142383_(2).m_7494_()).m_60713_(Blocks.f_50652_) &&
               level.m_8055_(center.m_142385_(2).m_7494_()).m_60713_(Blocks.f_50652_) &&
               level.m_8055_(center.m_142386_(2).m_7494_()).m_60713_(Blocks.f_50652_);
    }

    /**
     * Tier 1's pattern one step larger: the center and three blocks per arm, thirteen in all, must
     * be Blocks.f_50652_, and each distance-3 end must pass isPillarWithGoldBlock.
     */
    public static boolean isValidTier2Center(Level level, BlockPos center) {
        if (!level.m_8055_(center).m_60713_(Blocks.f_50652_)) return false;
        
        for (int i = 1; i <= 3; i++) {
            if (!level.m_8055_(center.m_142390_(i)).m_60713_(Blocks.f_50652_)) return false;
            if (!level.m_8055_(center.m_142383_(i)).m_60713_(Blocks.f_50652_)) return false;
            if (!level.m_8055_(center.m_142385_(i)).m_60713_(Blocks.f_50652_)) return false;
            if (!level.m_8055_(center.m_142386_(i)).m_60713_(Blocks.f_50652_)) return false;
        }

        return isPillarWithGoldBlock(level, center.m_142390_(3)) &&
               isPillarWithGoldBlock(level, center.m_142383_(3)) &&
               isPillarWithGoldBlock(level, center.m_142385_(3)) &&
               isPillarWithGoldBlock(level, center.m_142386_(3));
    }

    public static boolean isValidTier3Center(Level level, BlockPos center) {
        if (!level.m_8055_(center).m_60713_(ModRegistry.ASCENDER.get())) return false;
        
        // Length stays 4 unless the m_142390_ arm has Blocks.f_50074_ at distance 3 but not at 4.
        // Example: a 3-long build reads false then true, so armLength becomes 3. Only this one arm
        // decides, so the other arms must reach at least that length, and their tips are read at
        // the same distance.
        int armLength = 4;
        if (!level.m_8055_(center.m_142390_(4)).m_60713_(Blocks.f_50074_) && 
            level.m_8055_(center.m_142390_(3)).m_60713_(Blocks.f_50074_)) {
            armLength = 3;
        }
        
        for (int i = 1; i <= armLength; i++) {
            if (!level.m_8055_(center.m_142390_(i)).m_60713_(Blocks.f_50074_)) return false;
            if (!level.m_8055_(center.m_142383_(i)).m_60713_(Blocks.f_50074_)) return false;
            if (!level.m_8055_(center.m_142385_(i)).m_60713_(Blocks.f_50074_)) return false;
            if (!level.m_8055_(center.m_142386_(i)).m_60713_(Blocks.f_50074_)) return false;
        }

        BlockPos northTip = center.m_142390_(armLength);
        BlockPos southTip = center.m_142383_(armLength);
        BlockPos eastTip = center.m_142385_(armLength);
        BlockPos westTip = center.m_142386_(armLength);

        return isGoldPillarWithLamp(level, northTip) &&
               isGoldPillarWithLamp(level, southTip) &&
               isGoldPillarWithLamp(level, eastTip) &&
               isGoldPillarWithLamp(level, westTip);
    }

    /**
     * UPGRADER at the center, STATIC_PLATE on the eight positions around it at the same level, and
     * a CONDUCTOR over each corner at (±3, 0, ±3).
     */
    public static boolean isValidTier4Center(Level level, BlockPos center) {
        if (!level.m_8055_(center).m_60713_(ModRegistry.UPGRADER.get())) return false;

        // 3x3 ring of Static Plates
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // Skipping (0,0) keeps the center, already checked as UPGRADER, from being
                // required as a plate.
                if (dx == 0 && dz == 0) continue;
                if (!level.m_8055_(center.m_142082_(dx, 0, dz)).m_60713_(ModRegistry.STATIC_PLATE.get())) return false;
            }
        }

        // Conductor pillars at the four corners, three blocks out diagonally
        BlockPos neCorner = center.m_142082_(3, 0, 3);
        BlockPos nwCorner = center.m_142082_(-3, 0, 3);
        BlockPos seCorner = center.m_142082_(3, 0, -3);
        BlockPos swCorner = center.m_142082_(-3, 0, -3);

        // Only the columns above the corners are read; the corner positions themselves are not
        // checked.
        return isStaticPillarWithConductor(level, neCorner) &&
               isStaticPillarWithConductor(level, nwCorner) &&
               isStaticPillarWithConductor(level, seCorner) &&
               isStaticPillarWithConductor(level, swCorner);
    }

    /**
     * Adds arms to the tier 4 ring: INFUSER center, INFUSED_PLATE on the eight surrounding
     * positions and four blocks out along each arm, and an INFUSION_CRYSTAL over each corner at
     * (±4, 0, ±4).
     */
    public static boolean isValidTier5Center(Level level, BlockPos center) {
        if (!level.m_8055_(center).m_60713_(ModRegistry.INFUSER.get())) return false;

        // 3x3 ring of Infused Plates
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) continue;
                if (!level.m_8055_(center.m_142082_(dx, 0, dz)).m_60713_(ModRegistry.INFUSED_PLATE.get())) return false;
            }
        }

        // Cross of infused plate lines going four blocks out from the center
        for (int i = 1; i <= 4; i++) {
            if (!level.m_8055_(center.m_142390_(i)).m_60713_(ModRegistry.INFUSED_PLATE.get())) return false;
            if (!level.m_8055_(center.m_142383_(i)).m_60713_(ModRegistry.INFUSED_PLATE.get())) return false;
            if (!level.m_8055_(center.m_142385_(i)).m_60713_(ModRegistry.INFUSED_PLATE.get())) return false;
            if (!level.m_8055_(center.m_142386_(i)).m_60713_(ModRegistry.INFUSED_PLATE.get())) return false;
        }

        // Block Obelisks at the 4 corners with Infusion Crystal
        BlockPos neCorner = center.m_142082_(4, 0, 4);
        BlockPos nwCorner = center.m_142082_(-4, 0, 4);
        BlockPos seCorner = center.m_142082_(4, 0, -4);
        BlockPos swCorner = center.m_142082_(-4, 0, -4);

        return isInfusedObeliskWithCrystal(level, neCorner) &&
               isInfusedObeliskWithCrystal(level, nwCorner) &&
               isInfusedObeliskWithCrystal(level, seCorner) &&
               isInfusedObeliskWithCrystal(level, swCorner);
    }

    /**
     * Checks heights 1 and 2 from m_6630_ for Blocks.f_50652_ and height 3 for Blocks.f_50074_.
     * The tip itself is checked by the caller's arm loop.
     */
    private static boolean isPillarWithGoldBlock(Level level, BlockPos tipBase) {
        return level.m_8055_(tipBase.m_6630_(1)).m_60713_(Blocks.f_50652_) &&
               level.m_8055_(tipBase.m_6630_(2)).m_60713_(Blocks.f_50652_) &&
               level.m_8055_(tipBase.m_6630_(3)).m_60713_(Blocks.f_50074_);
    }

    /**
     * True as soon as any of heights 3, 4 or 5 holds Blocks.f_50261_; heights 1 and 2 are not
     * read.
     */
    private static boolean isGoldPillarWithLamp(Level level, BlockPos tipBase) {
        for (int h = 3; h <= 5; h++) {
            if (level.m_8055_(tipBase.m_6630_(h)).m_60713_(Blocks.f_50261_)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same 3-to-5 window as isGoldPillarWithLamp, searching for CONDUCTOR.
     */
    private static boolean isStaticPillarWithConductor(Level level, BlockPos cornerBase) {
        for (int h = 3; h <= 5; h++) {
            if (level.m_8055_(cornerBase.m_6630_(h)).m_60713_(ModRegistry.CONDUCTOR.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The window sits one block higher than the conductor's, at heights 4 to 6.
     */
    private static boolean isInfusedObeliskWithCrystal(Level level, BlockPos cornerBase) {
        for (int h = 4; h <= 6; h++) {
            if (level.m_8055_(cornerBase.m_6630_(h)).m_60713_(ModRegistry.INFUSION_CRYSTAL.get())) {
                return true;
            }
        }
        return false;
    }
}
