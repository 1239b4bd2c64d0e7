/*
 * Gives the Super Jolted set and two weapons their effects through Forge events. A full-set player
 * struck by lightning has the event cancelled. On hurt, a Super Jolted sword or axe in the
 * attacker's main hand may spawn a lightning bolt at the victim and heals the attacker by a tenth
 * of the damage. Each tick, the full set re-adds three 40-tick effects. The Random is the only
 * state shared across calls.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * SuperJoltedEquipmentHandler - Super Jolted armour and weapons:
 * Full armour set: lightning strikes are cancelled, constant effects.
 * <p>
 * Super Jolted Sword/Axe: 10% chance to call lightning on the target, 10% lifesteal.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuperJoltedEquipmentHandler {
    /**
     * Used only for the lightning roll in onLivingHurt, and drawn once for each Super Jolted hit.
     */
    private static final Random RANDOM = new Random();

    /**
     * Non-players return at once; only a player in the full set has the strike cancelled.
     */
    @SubscribeEvent
    public static void onLightningStruck(EntityStruckByLightningEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Super Jolted Armor: the lightning strike is cancelled
        if (hasFullSuperJoltedArmor(player)) {
            event.setCanceled(true);
        }
    }

    /**
     * There is no armour immunity branch, so every hurt event goes straight to the attacker check.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntityLiving();

        // Super Jolted Sword/Axe: lightning + lifesteal
        if (event.getSource().m_7639_() instanceof Player attacker) {
            // Only the main-hand item is checked, so off-hand items add nothing.
            ItemStack mainHand = attacker.m_21205_();

            boolean isSuperJoltedWeapon =
                    mainHand.m_150930_(ModRegistry.SUPER_JOLTED_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SUPER_JOLTED_AXE.get());

            // The lightning depends on a random roll but the heal does not, so every matching hit
            // heals.
            if (isSuperJoltedWeapon) {
                // 1. Молния в цель (только на сервере)
                if (RANDOM.nextFloat() < 0.10f && !attacker.f_19853_.m_5776_()) {
                    // nextFloat lies in [0,1), so values below 0.10, about one hit in ten, reach
                    // here. m_20615_ may return null, so the bolt is placed and added only when it
                    // exists.
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(attacker.f_19853_);
                    if (lightning != null) {
                        lightning.m_20219_(Vec3.m_82539_(victim.m_142538_()));
                        attacker.f_19853_.m_7967_(lightning);
                    }
                }

                // 2. Lifesteal
                float lifestealAmount = event.getAmount() * 0.10f;
                // A 20-damage hit heals 2.0, and an amount of zero or less skips the heal.
                if (lifestealAmount > 0) {
                    attacker.m_5634_(lifestealAmount);
                }
            }
        }
    }

    // ==================== ТИКЕОВЫЙ ЭФФЕКТ ====================
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        // Fires for every living entity, and non-players leave at once.
        if (!(living instanceof Player player)) return;

        // Super Jolted Armor: Speed II + Haste II + Jump Boost II
        if (hasFullSuperJoltedArmor(player)) {
            // All three effects use amplifier 1 and a 40-tick duration and are re-added every
            // tick. The false, false, true flags hide their particles but keep their icons.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 40, 1, false, false, true));
        }
    }

    /**
     * Reads all four slots, then returns true only when each holds its matching Super Jolted
     * piece. An empty slot or a piece from another set fails.
     */
    public static boolean hasFullSuperJoltedArmor(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        return helmet.m_150930_(ModRegistry.SUPER_JOLTED_HELMET.get()) &&
                chest.m_150930_(ModRegistry.SUPER_JOLTED_CHESTPLATE.get()) &&
                legs.m_150930_(ModRegistry.SUPER_JOLTED_LEGGINGS.get()) &&
                feet.m_150930_(ModRegistry.SUPER_JOLTED_BOOTS.get());
    }
}
