/*
 * Defines a hostile boss mob with high base stats, AI that hunts players, and a purple notched
 * boss bar. Each tick sets the bar to the health fraction. Clients then spawn particles, while the
 * server counts ticks toward a periodic close-range strike. Players are added to and removed from
 * the bar as they start and stop tracking the entity.
 */
package com.zenletra.entity;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GalacticalObliteratorEntity extends Monster {
    private static final Random RANDOM = new Random();
    /**
     * The tracking hooks below manage this bar's player list, and its progress is refreshed every
     * tick.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Galactical Obliterator"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.NOTCHED_10);
    /**
     * Counts server ticks and is never reset, so the strike check runs on each multiple of 140.
     */
    private int attackTimer = 0;

    public GalacticalObliteratorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Base stats used at registration, including 300 max health, so each point of damage moves the
     * bar by 1/300.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 300.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 9.0)
                .m_22268_(Attributes.f_22284_, 10.0)
                .m_22268_(Attributes.f_22285_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority, so staying afloat beats attacking, which beats wandering
        // and looking. Melee chases at 1.15 times speed and keeps following a target it cannot
        // see.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0f));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Health divided by max health gives the 0-to-1 progress; for example, 150 of 300 shows
        // half a bar.
        bossEvent.m_142711_(m_21223_() / m_21233_());
        // Client-side ambient particles
        if (this.m_9236_().m_5776_()) {
            // Spawns one particle per tick near the feet, with sideways drift between -0.1 and 0.1
            // and a slight upward push.
            this.m_9236_().m_7106_(ParticleTypes.f_123760_, this.m_20208_(0.6), this.m_20186_() + 0.2, this.m_20262_(0.6), (RANDOM.nextDouble() - 0.5) * 0.2, 0.05, (RANDOM.nextDouble() - 0.5) * 0.2);
        }
        // Every 140 ticks: damages and slows the target if it is within 8 blocks
        if (!this.m_9236_().m_5776_()) {
            attackTimer++;
            // The timer advances even with no target, so a newly acquired target waits for the
            // next multiple of 140, which is 7 seconds at 20 ticks per second.
            if (attackTimer % 140 == 0 && this.m_5448_() != null) {
                LivingEntity target = this.m_5448_();
                // Compares squared distance, so 64 corresponds to 8 blocks without taking a square
                // root.
                if (this.m_20280_(target) < 64) {
                    target.m_6469_(this.m_269291_().m_269333_(this), 4.0f);
                    // 40 ticks is two seconds, and amplifier 0 means level I.
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 0)); // Slowness
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12558_, SoundSource.HOSTILE, 1.0f, 1.2f);
                }
            }
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }
}
