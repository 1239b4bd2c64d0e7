/*
 * Gives one armour set and two weapons their effects through Forge events. On hurt, a player
 * victim in the full Super Cryoide set has one damage source cancelled, and the method returns
 * before any weapon effect. Otherwise, a Super Cryoide sword or axe in the attacker's main hand
 * adds an effect to the victim and heals the attacker by a tenth of the damage. Each tick, the
 * full set re-adds two 40-tick effects and passes 0 to m_146917_. No state is kept between events.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.damagesource.DamageSource;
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
 * SuperCryoideEquipmentHandler - Super Cryoide armour and weapons:
 * Full armour set: immune to freezing damage, constant effects, freeze ticks reset.
 * Super Cryoide Sword/Axe: slow the target, 10% lifesteal.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuperCryoideEquipmentHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // The victim is read once and used by both branches; the weapon branch applies to
        // non-player victims too.
        LivingEntity victim = event.getEntityLiving();

        // Super Cryoide Armor: защита от замерзания
        if (victim instanceof Player player) {
            // The source is compared by reference to the DamageSource constant, and other sources
            // are not affected.
            if (hasFullSuperCryoideArmor(player) &&
                    event.getSource() == DamageSource.f_146701_) { // FREEZE
                event.setCanceled(true);
                return;
            }
        }

        // Super Cryoide Sword/Axe: slowness + lifesteal
        if (event.getSource().m_7639_() instanceof Player attacker) {
            ItemStack mainHand = attacker.m_21205_();

            boolean isSuperCryoideWeapon =
                    mainHand.m_150930_(ModRegistry.SUPER_CRYOIDE_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SUPER_CRYOIDE_AXE.get());

            // A matching weapon triggers both effects on every hit, with no random roll. Unlike
            // the armour effects, the victim's effect keeps its particles visible.
            if (isSuperCryoideWeapon) {
                // Slowness II for 60 ticks
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, true, true));

                // 10% lifesteal
                float lifestealAmount = event.getAmount() * 0.10f;
                // A 10-damage hit heals 1.0, and an amount of zero or less skips the heal.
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
        // Non-players return at once. For a full-set player, both effects are re-added each tick
        // with a 40-tick duration, so they lapse within 40 ticks after a piece comes off.
        if (!(living instanceof Player player)) return;

        // Super Cryoide Armor: constant effects + no freezing
        if (hasFullSuperCryoideArmor(player)) {
            // Speed II
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false, true));
            // Resistance I
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false, true));
            // Runs every tick the set is worn, so the value is set back to 0 each time before the
            // next tick.
            player.m_146917_(0); // reset freeze ticks
        }
    }

    /**
     * Reads all four slots first, then returns true only when each holds its matching Super
     * Cryoide piece; an empty slot fails.
     */
    public static boolean hasFullSuperCryoideArmor(Player player) {
        var helmet = player.m_6844_(EquipmentSlot.HEAD);
        var chest = player.m_6844_(EquipmentSlot.CHEST);
        var legs = player.m_6844_(EquipmentSlot.LEGS);
        var feet = player.m_6844_(EquipmentSlot.FEET);

        return helmet.m_150930_(ModRegistry.SUPER_CRYOIDE_HELMET.get()) &&
                chest.m_150930_(ModRegistry.SUPER_CRYOIDE_CHESTPLATE.get()) &&
                legs.m_150930_(ModRegistry.SUPER_CRYOIDE_LEGGINGS.get()) &&
                feet.m_150930_(ModRegistry.SUPER_CRYOIDE_BOOTS.get());
    }
}
