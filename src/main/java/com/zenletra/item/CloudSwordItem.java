/*
 * Adds a chance-based extra to the sword's m_7579_ call. After the inherited result is taken,
 * about 15% of calls made with the attacker's level flag f_46443_ false give the target a timed
 * effect. In a ServerLevel they also queue a lightning bolt on the target three seconds later. The
 * delay runs on the shared TIMER, and its task only posts the strike to the level's m_142572_()
 * executor. RANDOM and TIMER are static, so every sword instance shares them.
 */
package com.zenletra.item;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.phys.Vec3;

public class CloudSwordItem extends SwordItem {

    /**
     * One generator is shared by all swords, and its nextFloat() value in [0, 1) decides each
     * roll.
     */
    private static final Random RANDOM = new Random();
    // One daemon thread runs every delayed strike, so no thread holds the server open.
    private static final Timer TIMER = new Timer(true);

    public CloudSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public boolean m_7579_(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // The inherited result is kept and returned unchanged, so the extra effects never alter
        // what the caller gets back.
        boolean hit = super.m_7579_(pStack, pTarget, pAttacker);
        
        // nextFloat() falls below 0.15 on about 15 calls in 100; for example, 0.12 triggers and
        // 0.15 does not.
        if (!pAttacker.f_19853_.f_46443_ && RANDOM.nextFloat() < 0.15f) {
            // 100 ticks is 5 seconds, and amplifier 1 is level II of MobEffects.f_19620_.
            pTarget.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 100, 1));
            
            if (pAttacker.f_19853_ instanceof ServerLevel serverLevel) {
                // Strike the target with lightning after 3 seconds, back on the server thread
                TIMER.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        serverLevel.m_142572_().execute(() -> {
                            // m_6084_ is read when the posted task runs, 3000 ms of wall-clock
                            // time after the hit, so no bolt is made if it is false by then.
                            if (pTarget.m_6084_()) {
                                LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                                if (lightning != null) {
                                    // The position is read from pTarget.m_142538_() at strike
                                    // time, so the bolt follows a target that moved during the
                                    // delay.
                                    lightning.m_20219_(Vec3.m_82539_(pTarget.m_142538_()));
                                    serverLevel.m_7967_(lightning);
                                }
                            }
                        });
                    }
                }, 3000);
            }
        }
        
        return hit;
    }
}
