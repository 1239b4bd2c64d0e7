/*
 * A flying hostile Monster whose timed attacks all run from its tick, and only while m_5776_ is
 * false. It records its spawn time once and calls m_8606_ whenever m_46471_ is false. It flips
 * m_20242_ every 90 ticks and pushes nearby players every 240. Its lightning cycle marks spots
 * near players, shows warning particles for 30 ticks and then spawns bolts there. The saved spawn
 * time decides how many ingots m_7472_ drops.
 */
package com.zenletra.entity;

import com.zenletra.registry.ModRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SkyrainerEntity extends Monster {
    private static final Random RANDOM = new Random();
    /**
     * Zero means not yet recorded; the tick fills it from m_46467_, and the drop and save code
     * read it.
     */
    private long spawnGameTime = 0L;
    /**
     * Counts down only while no strike is pending, so telegraphs start 170 ticks apart: the
     * 30-tick warning plus 140 of countdown.
     */
    private int lightningCooldown = 140;
    /**
     * Decremented every server-side tick and reset to 240 at zero, so the first whirlwind comes
     * 240 ticks after ticking starts.
     */
    private int whirlwindCooldown = 240;
    
    // Pending lightning strike positions and their telegraph countdown
    private List<Vec3> targetedLightningPositions = new ArrayList<>();
    /**
     * Set to 30 when a telegraph starts, and lowered by one on each tick that has pending
     * positions.
     */
    private int warningTicks = 0;

    public SkyrainerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Paired with the FlyingPathNavigation built in m_6037_, so both movement and path finding
        // use the flying variants.
        this.f_21342_ = new FlyingMoveControl(this, 15, true);
        this.f_21364_ = 60;
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence in a GoalSelector, so floating beats the melee attack,
        // which beats wandering and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.4D, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 14.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22280_, 0.65D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22284_, 14.0D)
                .m_22268_(Attributes.f_22278_, 0.70D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Record the spawn time used for kill-speed drops
        if (this.spawnGameTime == 0L && !this.f_19853_.m_5776_()) {
            this.spawnGameTime = this.f_19853_.m_46467_();
        }

        // Start rain if it is not already raining
        if (!this.f_19853_.m_5776_() && this.f_19853_ instanceof ServerLevel level) {
            // Checked every tick, so m_8606_ is called again whenever m_46471_ turns false while
            // this entity lives.
            if (!level.m_46471_()) {
                level.m_8606_(0, 12000, true, false);
            }
        }

        if (!this.f_19853_.m_5776_()) {
            // Toggle hovering every 4.5 seconds (90 ticks)
            if (this.f_19797_ % 90 == 0) {
                if (RANDOM.nextBoolean()) {
                    this.m_20242_(false); // Gravity on
                } else {
                    this.m_20242_(true); // Gravity off & float up
                    this.m_20256_(this.m_20184_().m_82520_(0, 0.3, 0)); // Slower ascent jump
                }
            }

            // Tick Periodic Whirlwind Push approx every 12 seconds (240 ticks)
            this.whirlwindCooldown--;
            if (this.whirlwindCooldown <= 0) {
                this.whirlwindCooldown = 240;
                if (this.f_19853_ instanceof ServerLevel serverLevel) {
                    // Tornado visual overlay
                    serverLevel.m_8767_(ParticleTypes.f_123796_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 40, 3.0, 1.0, 3.0, 0.2);
                    serverLevel.m_8767_(ParticleTypes.f_123766_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 20, 2.0, 0.5, 2.0, 0.1);
                    this.m_5496_(SoundEvents.f_11913_, 1.5F, 1.2F);

                    // Knock nearby players away and upward
                    List<Player> players = this.f_19853_.m_45976_(Player.class, this.m_142469_().m_82400_(10.0));
                    for (Player p : players) {
                        // Each push points from this entity's m_20182_ toward the player's,
                        // through m_82541_ and scaled by 1.8. Only its X and Z are kept, and Y is
                        // set to 0.6 for every player.
                        Vec3 vec = p.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.8);
                        p.m_20334_(vec.f_82479_, 0.6, vec.f_82481_);
                        p.f_19864_ = true;
                    }
                }
            }

            // ---- TARGETED LIGHTNING TELEGRAPH LOGIC ----
            if (!targetedLightningPositions.isEmpty()) {
                // Lowered before the check, so starting from 30 the markers show on 30 ticks and
                // the bolts spawn on the 30th.
                this.warningTicks--;
                
                if (this.f_19853_ instanceof ServerLevel serverLevel) {
                    // Spawn warning marks on the ground
                    for (Vec3 pos : targetedLightningPositions) {
                        serverLevel.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 15, 0.5, 0.1, 0.5, 0.05);
                        serverLevel.m_8767_(ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 8, 0.3, 0.1, 0.3, 0.02);
                    }
                }
                
                // Fire lightning bolts exactly when timer completes
                if (this.warningTicks <= 0) {
                    if (this.f_19853_ instanceof ServerLevel serverLevel) {
                        // Bolts land where the positions were stored at the telegraph's start, so
                        // a player who moves during the warning is not followed.
                        for (Vec3 pos : targetedLightningPositions) {
                            LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                            if (lightning != null) {
                                lightning.m_20219_(pos);
                                serverLevel.m_7967_(lightning);
                            }
                        }
                    }
                    // Clearing sits outside the ServerLevel check, so the telegraph ends even when
                    // no bolt could be spawned.
                    targetedLightningPositions.clear();
                }
            } else {
                // Starts target lightning telegraphs every 7 seconds (140 ticks)
                this.lightningCooldown--;
                if (this.lightningCooldown <= 0) {
                    // Reset before the player search, so with nobody in range the next try comes
                    // 140 ticks later, not every tick.
                    this.lightningCooldown = 140;
                    
                    // Find target players within 24 blocks
                    List<Player> nearbyPlayers = this.f_19853_.m_45976_(Player.class, this.m_142469_().m_82400_(24.0));
                    if (!nearbyPlayers.isEmpty()) {
                        // If sky rainer health is below 50%, fire multiple bolts (cannon style)
                        int strikeCount = this.m_21223_() < this.m_21233_() * 0.5F ? 3 : 1;
                        
                        for (int i = 0; i < strikeCount; i++) {
                            // Each strike draws a player on its own, so one player can take
                            // several strikes and get the warning more than once.
                            Player target = nearbyPlayers.get(RANDOM.nextInt(nearbyPlayers.size()));
                            Vec3 targetPos = target.m_20182_();
                            
                            // For multiple cannon lightning bolts, offset positions slightly
                            if (i > 0) {
                                targetPos = targetPos.m_82520_(
                                    (RANDOM.nextDouble() - 0.5) * 6.0,
                                    0,
                                    (RANDOM.nextDouble() - 0.5) * 6.0
                                );
                            }
                            
                            targetedLightningPositions.add(targetPos);
                            target.m_5661_(new TextComponent("WARNING! LIGHTNING TARGETED!"), true);
                        }
                        
                        this.warningTicks = 30; // 1.5 seconds to clear away!
                        this.m_5496_(SoundEvents.f_12090_, 1.5F, 1.5F);
                    }
                }
            }
        }
    }

    @Override
    protected void m_7840_(double fallDistance, boolean onGround, BlockState state, BlockPos pos) {
        // Disables fall damage
    }

    @Override
    protected void m_7472_(DamageSource source, int lootingLevel, boolean isRecentlyHit) {
        super.m_7472_(source, lootingLevel, isRecentlyHit);
        if (!this.f_19853_.m_5776_()) {
            long elapsedTicks = this.f_19853_.m_46467_() - this.spawnGameTime;
            double elapsedSeconds = elapsedTicks / 20.0;

            int amount;
            // Example: a kill 400 ticks after spawn is 20 seconds, the middle tier, giving 2 +
            // nextInt(2) = 2 or 3 ingots. The bounds are strict, so exactly 10 seconds falls in
            // that tier and exactly 30 gives one ingot.
            if (elapsedSeconds < 10.0) {
                amount = 3 + RANDOM.nextInt(3); // 3 to 5 items (base + speed bonus)
            } else if (elapsedSeconds < 30.0) {
                amount = 2 + RANDOM.nextInt(2); // 2 to 3 items (base + speed bonus)
            } else {
                amount = 1; // standard kill drops 1 item
            }

            this.m_19983_(new ItemStack(ModRegistry.SKY_INGOT.get(), amount));

            // Secondary Rare Cloud Ingot Drop
            if (elapsedSeconds < 45.0 && RANDOM.nextFloat() < 0.35f) {
                this.m_19983_(new ItemStack(ModRegistry.CLOUD_INGOT.get(), 1));
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128356_("SpawnGameTime", this.spawnGameTime);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Without the key, spawnGameTime keeps its value, and a 0 left here makes the next server
        // tick record a fresh time, restarting the kill-speed timer.
        if (compound.m_128441_("SpawnGameTime")) {
            this.spawnGameTime = compound.m_128454_("SpawnGameTime");
        }
    }
}
