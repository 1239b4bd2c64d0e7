/*
 * Gives cryoide gear its combat and dimension effects through Forge events. The hurt hook slows
 * targets hit with the cryoide sword or axe. It also cuts one specific damage source by 80% for
 * players wearing regular cryoide armor. The update hook weakens players wearing any cryoide or
 * super cryoide armor while they are in the dimension being checked. The broader armor helper
 * reuses the narrower one before it scans the super set.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CryoideEquipmentHandler {

    // Slow targets hit with cryoide weapons; reduce one damage source when wearing cryoide armor
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Weapon freeze
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack mainHand = attacker.m_21205_();
            // Only the main-hand item counts. The 60-tick effect is applied again on each hit.
            if (mainHand.m_150930_(ModRegistry.CRYOIDE_SWORD.get()) || mainHand.m_150930_(ModRegistry.CRYOIDE_AXE.get())) {
                event.getEntityLiving().m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0, false, true, true));
            }
        }
        // Armor damage reduction: 80% less damage from this source
        if (event.getEntity() instanceof Player player) {
            if (hasCryoideArmor(player)) {
                // The source is compared by identity with one shared source instance. A single
                // matching piece is enough, so 10 damage becomes 2.
                if (event.getSource() == DamageSource.f_146701_) {
                    event.setAmount(event.getAmount() * 0.2F);
                }
            }
        }
    }

    // Any cryoide armor weakens the wearer in the Nether
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        if (living instanceof Player player) {
            if (hasAnyCryoideArmor(player) && player.f_19853_.m_46472_() == Level.f_46429_) {
                // Re-applied on every update while the condition holds, so the 40-tick effect does
                // not lapse.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 0, false, false, true));
            }
        }
    }

    public static boolean hasCryoideArmor(Player player) {
        // One matching piece in any armor slot returns true, and an empty slot matches nothing.
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_150930_(ModRegistry.CRYOIDE_HELMET.get())
                    || armor.m_150930_(ModRegistry.CRYOIDE_CHESTPLATE.get())
                    || armor.m_150930_(ModRegistry.CRYOIDE_LEGGINGS.get())
                    || armor.m_150930_(ModRegistry.CRYOIDE_BOOTS.get())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAnyCryoideArmor(Player player) {
        // Super pieces also count, so a mix of regular and super pieces still returns true.
        if (hasCryoideArmor(player)) return true;
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_150930_(ModRegistry.SUPER_CRYOIDE_HELMET.get())
                    || armor.m_150930_(ModRegistry.SUPER_CRYOIDE_CHESTPLATE.get())
                    || armor.m_150930_(ModRegistry.SUPER_CRYOIDE_LEGGINGS.get())
                    || armor.m_150930_(ModRegistry.SUPER_CRYOIDE_BOOTS.get())) {
                return true;
            }
        }
        return false;
    }
}
