/*
 * Turns a use of the item into a large sound and particle effect at a chosen point. Both use
 * overrides go ahead only when the level's f_46443_ flag is false and the level is a ServerLevel.
 * They then pick a target Vec3 and pass it to spawnUltimateBeamAt; on any other level they return
 * a result built from that flag. The effect only plays sounds and sends particles, so no blocks or
 * entities change.
 */
package com.zenletra.item;

import com.mojang.math.Vector3f;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TestTwoItem extends Item {
    public TestTwoItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!level.f_46443_ && level instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) level;
            // The target is the clicked position passed through m_7494_, then turned into a Vec3
            // with Vec3.m_82512_.
            BlockPos pos = context.m_8083_().m_7494_();
            spawnUltimateBeamAt(serverLevel, Vec3.m_82512_(pos));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && level instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) level;

            HitResult hit = player.m_19907_(50.0, 0.0F, false);

            Vec3 target;
            // When the ray result is not a block hit, the target is the player's position plus
            // their m_20154_ vector scaled by 10.0, so the beam still lands somewhere.
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) hit;
                target = Vec3.m_82512_(blockHit.m_82425_().m_7494_());
            } else {
                target = player.m_20182_().m_82549_(player.m_20154_().m_82490_(10.0));
            }

            spawnUltimateBeamAt(serverLevel, target);
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Plays three loud sounds at targetPos, then builds the effect in three stages: a falling
     * column, rings near the ground and a final burst.
     */
    public static void spawnUltimateBeamAt(ServerLevel level, Vec3 targetPos) {

        level.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                SoundEvents.f_11913_, SoundSource.MASTER, 8.0f, 0.9f);
        level.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                SoundEvents.f_12090_, SoundSource.MASTER, 8.0f, 1.0f);
        level.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                SoundEvents.f_11860_, SoundSource.MASTER, 5.0f, 1.2f);

        DustParticleOptions cyanBeam = new DustParticleOptions(new Vector3f(0.0f, 0.95f, 1.0f), 6.0f);
        DustParticleOptions purpleBeam = new DustParticleOptions(new Vector3f(0.75f, 0.0f, 1.0f), 5.0f);
        DustParticleOptions whiteBeam = new DustParticleOptions(new Vector3f(1.0f, 1.0f, 1.0f), 6.0f);

        double startY = targetPos.f_82480_ + 80;
        double endY = targetPos.f_82480_;
        double step = 0.2;

        // Walks from 80 above the target down to it in 0.2 steps, about 400 layers. Because 0.2 is
        // not exact in binary, repeated subtraction can leave the last y just above endY, so the
        // bottom layer may be skipped. Each layer requests 46 particles: 34 in the core and 3 for
        // each of the four helix strands.
        for (double y = startY; y >= endY; y -= step) {

            level.m_8767_(whiteBeam, targetPos.f_82479_, y, targetPos.f_82481_, 8, 0.1, 0.0, 0.1, 0.01);

            level.m_8767_(cyanBeam, targetPos.f_82479_, y, targetPos.f_82481_, 12, 0.3, 0.0, 0.3, 0.02);

            level.m_8767_(purpleBeam, targetPos.f_82479_, y, targetPos.f_82481_, 10, 0.4, 0.0, 0.4, 0.02);

            level.m_8767_(ParticleTypes.f_175830_, targetPos.f_82479_, y, targetPos.f_82481_, 4, 0.2, 0.0, 0.2, 0.05);

            // Tying the angle to y makes the strands twist, turning 0.24 radians for every 0.2
            // drop, while the π/2 offsets keep the four strands evenly spaced on a radius of 1.5.
            double angle = y * 1.2;
            for (int h = 0; h < 4; h++) {
                double rad = angle + h * (Math.PI / 2);
                double sx = targetPos.f_82479_ + Math.cos(rad) * 1.5;
                double sz = targetPos.f_82481_ + Math.sin(rad) * 1.5;
                level.m_8767_(cyanBeam, sx, y, sz, 3, 0.02, 0.02, 0.02, 0.01);
            }
        }

        // Five flat rings of radius 1.4, 2.8, 4.2, 5.6 and 7.0, each with 40 points 9 degrees
        // apart, raised 0.3 above the target.
        for (int ring = 1; ring <= 5; ring++) {
            double radius = ring * 1.4;
            int points = 40;
            for (int i = 0; i < points; i++) {
                double theta = 2 * Math.PI * i / points;
                double rx = targetPos.f_82479_ + Math.cos(theta) * radius;
                double rz = targetPos.f_82481_ + Math.sin(theta) * radius;
                level.m_8767_(cyanBeam, rx, targetPos.f_82480_ + 0.3, rz, 5, 0.05, 0.05, 0.05, 0.02);
                level.m_8767_(ParticleTypes.f_123745_, rx, targetPos.f_82480_ + 0.3, rz, 3, 0.1, 0.2, 0.1, 0.05);
            }
        }


        // Closing burst: 15 particles at one point with zero spread, a small puff one block up,
        // and 200 widely spread white dust particles.
        level.m_8767_(ParticleTypes.f_123747_, targetPos.f_82479_, targetPos.f_82480_ + 0.5, targetPos.f_82481_,
                15, 0.0, 0.0, 0.0, 0.0);

        level.m_8767_(ParticleTypes.f_123812_, targetPos.f_82479_, targetPos.f_82480_ + 1, targetPos.f_82481_,
                5, 0.3, 0.3, 0.3, 0.08);

        level.m_8767_(whiteBeam, targetPos.f_82479_, targetPos.f_82480_ + 0.5, targetPos.f_82481_,
                200, 1.0, 2.0, 1.0, 0.4);
    }
}
