package com.zenletra.item;

import com.mojang.math.Vector3f;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Using this item on a block or in the air calls down a damaging bolt with a red particle trail.
 * All effects are spawned only on a ServerLevel, and the client only gets a result.
 */
public class TestOneItem extends Item {
    /**
     * One generator is shared by every call, so the zigzag differs on each strike.
     */
    private static final Random RANDOM = new Random();

    public TestOneItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // On the client nothing is spawned, and the result comes from f_46443_ alone.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // The strike lands on the block above the clicked one, not inside it.
            BlockPos targetPos = context.m_8083_().m_7494_();
            spawnRedLightningAt(serverLevel, Vec3.m_82512_(targetPos));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Cast a ray up to 50 blocks away to find where the player is targeting
            HitResult hit = player.m_19907_(50.0D, 0.0F, false);
            
            Vec3 target;
            if (hit.m_6662_() == HitResult.Type.BLOCK) {
                // The strike lands one block above the block that was hit.
                target = Vec3.m_82512_(((BlockHitResult) hit).m_82425_().m_7494_());
            } else {
                // Otherwise, target 10 blocks straight out in front of the player
                target = player.m_20182_().m_82549_(player.m_20154_().m_82490_(10.0D));
            }
            
            spawnRedLightningAt(serverLevel, target);
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * The bolt entity and the sounds come first, then the trail and the impact burst. The
     * particles are only visual.
     */
    public static void spawnRedLightningAt(ServerLevel level, Vec3 targetPos) {
        // 1. Spawn the actual server-side Lightning Bolt entity to deal damage & set fires
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        // If the entity cannot be created, the sounds and particles still play.
        if (lightning != null) {
            lightning.m_6034_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
            lightning.m_20874_(false); // false = deals damage, true = visual only
            level.m_7967_(lightning);
        }

        // 2. Play thunder and strike sounds at the target
        level.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 
                SoundEvents.f_11913_, SoundSource.MASTER, 4.0F, 1.0F);
        level.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 
                SoundEvents.f_12090_, SoundSource.MASTER, 4.0F, 1.0F);

        // 3. Red dust particle options for the bolt
        DustParticleOptions coreRed = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 4.5F);
        DustParticleOptions brightRed = new DustParticleOptions(new Vector3f(1.0F, 0.3F, 0.3F), 4.0F);

        double curX = targetPos.f_82479_;
        double curZ = targetPos.f_82481_;
        // The trail steps down in 0.4 increments, so 35 / 0.4 gives about 88 steps, each with 10
        // particles. That is roughly 880 particles before the burst.
        double startY = targetPos.f_82480_ + 35.0D; // Start 35 blocks above the target
        
        // Emulate zigzag lightning pathway downward from the sky
        for (double y = startY; y >= targetPos.f_82480_; y -= 0.4D) {
            // Random chance to shift horizontally for dynamic zigzag
            if (RANDOM.nextFloat() < 0.35) {
                // Each shift moves at most 0.45 per axis. The drift accumulates and is never
                // pulled back, so the trail can end off the target.
                curX += (RANDOM.nextDouble() - 0.5D) * 0.9D;
                curZ += (RANDOM.nextDouble() - 0.5D) * 0.9D;
            }
            
            // Red dust core
            level.m_8767_(coreRed, curX, y, curZ, 5, 0.1D, 0.1D, 0.1D, 0.02D);
            // Lighter red dust around it
            level.m_8767_(brightRed, curX, y, curZ, 3, 0.05D, 0.05D, 0.05D, 0.01D);
            // Additional particles along the path
            level.m_8767_(ParticleTypes.f_175830_, curX, y, curZ, 2, 0.1D, 0.1D, 0.1D, 0.05D);
        }
        
        // 4. Particle burst at the point of impact
        level.m_8767_(ParticleTypes.f_123747_, targetPos.f_82479_, targetPos.f_82480_ + 0.5D, targetPos.f_82481_, 8, 0.0D, 0.0D, 0.0D, 0.0D);
        // The final burst is centred on the exact target, 0.5 above it, whatever the trail's
        // drift.
        level.m_8767_(coreRed, targetPos.f_82479_, targetPos.f_82480_ + 0.5D, targetPos.f_82481_, 80, 0.8D, 0.8D, 0.8D, 0.3D);
    }
}
