/*
 * Ties effects to Jolted items through two Forge handlers that share one Random. On hurt, a player
 * victim wearing any Jolted piece takes a fifth of the damage from one DamageSource constant. A
 * player attacker holding the Jolted sword, axe or bow has a 3% roll to spawn an entity from
 * EntityType.f_20465_ at the victim. On each living tick, a player wearing any Jolted piece gets
 * two 40-tick effects while either weather check on the level holds, and hasJoltedArmor is the
 * shared armour test for both handlers.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.Random;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Jolted weapon/armour special effects:
 *
 *  Jolted Sword / Axe / Bow — 3 % on every hit to spawn a lightning bolt
 *  Jolted Armour            — any piece: 80 % lightning damage reduction;
 *                             in rain or thunder: Resistance I and Haste I
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JoltedEquipmentHandler {

    private static final Random RANDOM = new Random();

    /**
     * The defensive and offensive parts are independent, so a hit from one player on another can
     * run both.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Jolted armour: lightning damage reduction for wearer
        LivingEntity victim = event.getEntityLiving();
        if (victim instanceof Player player) {
            // Only a source identical to DamageSource.f_19306_ is reduced, and every other source
            // passes unchanged; 10 damage becomes 2.
            if (hasJoltedArmor(player) && event.getSource() == DamageSource.f_19306_) {
                event.setAmount(event.getAmount() * 0.2f); // 80% reduction (near-immune)
            }
        }

        // Jolted offensive: 3% lightning bolt at struck location
        if (event.getSource().m_7639_() instanceof Player attacker) {
            ItemStack mainHand = attacker.m_21205_();
            boolean isJoltedWeapon = mainHand.m_150930_(ModRegistry.JOLTED_SWORD.get())
                    || mainHand.m_150930_(ModRegistry.JOLTED_AXE.get())
                    || mainHand.m_150930_(ModRegistry.JOLTED_BOW.get());
            // The roll is drawn before the side check, so it happens on either side. Only the
            // branch where m_5776_ is false creates the entity, so about 3 in 100 qualifying hits
            // spawn one.
            if (isJoltedWeapon && RANDOM.nextFloat() < 0.03f) {
                if (!attacker.f_19853_.m_5776_()) {
                    net.minecraft.world.entity.LightningBolt lightning =
                            EntityType.f_20465_.m_20615_(attacker.f_19853_);
                    // m_20615_ can return null, and then nothing is spawned. Otherwise the entity
                    // is moved to a Vec3 built from the victim's m_142538_ position before it is
                    // added to the attacker's level.
                    if (lightning != null) {
                        lightning.m_20219_(Vec3.m_82539_(victim.m_142538_()));
                        attacker.f_19853_.m_7967_(lightning);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        if (living instanceof Player player) {
            // Either check, m_46471_ or m_46470_, is enough. Both effects are topped up every tick
            // at 40 ticks, so they last about two seconds after the armour is removed or both
            // checks turn false.
            if (hasJoltedArmor(player) && (player.f_19853_.m_46471_() || player.f_19853_.m_46470_())) {
                player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.f_19606_,
                        40, 0, false, false, true));
                player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.f_19598_,
                        40, 0, false, false, true));
            }
        }
    }

    public static boolean hasJoltedArmor(Player player) {
        // Returns true at once for any single worn Jolted piece; no full set is needed and no
        // Super variant is checked here.
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_150930_(ModRegistry.JOLTED_HELMET.get())
                    || armor.m_150930_(ModRegistry.JOLTED_CHESTPLATE.get())
                    || armor.m_150930_(ModRegistry.JOLTED_LEGGINGS.get())
                    || armor.m_150930_(ModRegistry.JOLTED_BOOTS.get())) return true;
        }
        return false;
    }
}
