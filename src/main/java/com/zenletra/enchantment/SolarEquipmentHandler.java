/*
 * Gives the Solar and Super Solar sets and four weapons their effects through Forge bus events. On
 * hurt, a Solar or Super Solar sword or axe in the attacker's main hand passes 5 to m_20254_ on
 * the target. It also raises the damage by 15% when m_46461_ is true on the attacker's level. Each
 * tick, a player in either full set loses one effect and, by day, gets a 40-tick effect refreshed.
 * Both tiers of each item behave identically here, and no state is kept.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * SolarEquipmentHandler - Solar / Super Solar armour and weapons:
 * <p>
 * Solar Sword/Axe: set the target on fire, +15% damage during the day.
 * <p>
 * Full armour set: removes one effect and grants a daytime effect.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SolarEquipmentHandler {

    /**
     * There is no armour immunity branch and nothing is cancelled, so any living victim hit by a
     * matching weapon is affected.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Solar / Super Solar weapons: поджог + бонус урона днём
        if (event.getSource().m_7639_() instanceof Player attacker) {
            // Only the main hand counts, so off-hand items add nothing.
            ItemStack mainHand = attacker.m_21205_();

            boolean isSuperSolar =
                    mainHand.m_150930_(ModRegistry.SUPER_SOLAR_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SUPER_SOLAR_AXE.get());

            boolean isSolar =
                    mainHand.m_150930_(ModRegistry.SOLAR_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SOLAR_AXE.get());

            // The fire call runs on every matching hit, while the damage bonus depends on the
            // level's day check.
            if (isSuperSolar || isSolar) {
                event.getEntity().m_20254_(5); // on fire for 5 seconds

                // +15% damage during the day
                if (attacker.f_19853_.m_46461_()) { // day time
                    // The event's amount is replaced, so any later reader of the event sees the
                    // raised value: 10 damage becomes 11.5, and 0 stays 0.
                    event.setAmount(event.getAmount() * 1.15f);
                }
            }
        }
    }

    // ==================== ТИКЕОВЫЙ ЭФФЕКТ ====================
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        if (!(living instanceof Player player)) return;

        // Each slot holds one item, so at most one of these flags can be true. Either flag leads
        // to the same effects.
        boolean isSuperSolar = hasFullSuperSolarArmor(player);
        boolean isSolar = hasFullSolarArmor(player);

        if (isSuperSolar || isSolar) {
            // Full armour removes this effect
            if (player.m_21023_(MobEffects.f_19610_)) {
                // Removal runs on every tick the effect is present, so it cannot stay on a
                // full-set wearer.
                player.m_21195_(MobEffects.f_19610_);
            }

            // The effect lasts 40 ticks and is refreshed only while this check is true, so it runs
            // on for up to 40 ticks after the check turns false.
            if (player.f_19853_.m_46461_()) { // Daytime
                // Regeneration
                player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 0, false, false, true));
            }
        }
    }

    public static boolean hasFullSolarArmor(Player player) {
        // True only when all four slots hold their Solar pieces. An empty slot or a Super Solar
        // piece fails.
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SOLAR_HELMET.get()) &&
                player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SOLAR_CHESTPLATE.get()) &&
                player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SOLAR_LEGGINGS.get()) &&
                player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SOLAR_BOOTS.get());
    }

    public static boolean hasFullSuperSolarArmor(Player player) {
        // Same four-slot test for the Super Solar pieces.
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SUPER_SOLAR_HELMET.get()) &&
                player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SUPER_SOLAR_CHESTPLATE.get()) &&
                player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SUPER_SOLAR_LEGGINGS.get()) &&
                player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SUPER_SOLAR_BOOTS.get());
    }
}
