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

/**
 * Sword that, on some hits, lifts the target and strikes it with lightning after a delay.
 */
public class SuperCloudSwordItem extends SwordItem {
     /**
      * One Random shared by every sword. It is only reached from the branch where f_46443_ is
      * false.
      */
     private static final Random RANDOM = new Random();
     // One daemon thread runs every delayed strike, so no thread holds the server open.
     private static final Timer TIMER = new Timer(true);
     
     public SuperCloudSwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
          super(tier, attackDamageModifier, attackSpeedModifier, properties);
     }
          @Override
     public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
          // The parent's hit handling runs first, and its result is returned unchanged whether or
          // not the effect fires.
          boolean result = super.m_7579_(stack, target, attacker);
          
          // The roll happens only where f_46443_ is false, so no timer is ever started on the
          // other side.
          if (!attacker.f_19853_.f_46443_) {
               // 30% chance to apply levitation and start lightning sequence
               if (RANDOM.nextFloat() < 0.3f) {
                    // Apply levitation effect immediately for 6 seconds
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 120, 1)); // 6 seconds, amplifier 1
                    
                    // Schedule delayed lightning strikes
                    if (attacker.f_19853_ instanceof ServerLevel serverLevel) {
                         // Queue the delayed action on the shared timer
                         TIMER.schedule(new TimerTask() {
                              // The Timer fires on its own thread after 3000 ms. The world work is
                              // therefore handed to serverLevel.m_142572_().execute instead of
                              // being done here.
                              @Override
                              public void run() {
                                   // Execute on the server thread
                                   serverLevel.m_142572_().execute(() -> {
                                        // Only if the target is still alive
                                        if (target.m_6084_()) {
                                             // Create and strike first lightning bolt
                                             LightningBolt lightningBolt1 = EntityType.f_20465_.m_20615_(serverLevel);
                                             // Creation may return null. That bolt is then
                                             // skipped, and the second one is tried on its own.
                                             if (lightningBolt1 != null) {
                                                  // The position is read when the strike runs, 3
                                                  // seconds after the hit, so the bolt follows a
                                                  // target that has moved.
                                                  lightningBolt1.m_20219_(Vec3.m_82539_(target.m_142538_()));
                                                  serverLevel.m_7967_(lightningBolt1);
                                             }
                                             
                                             // Create and strike second lightning bolt
                                             LightningBolt lightningBolt2 = EntityType.f_20465_.m_20615_(serverLevel);
                                             if (lightningBolt2 != null) {
                                                  lightningBolt2.m_20219_(Vec3.m_82539_(target.m_142538_()));
                                                  serverLevel.m_7967_(lightningBolt2);
                                             }
                                        }
                                   });
                              }
                         }, 3000); // 3 seconds = 3000 milliseconds
                    }
               }
          }
          
          return result;
     }
}
