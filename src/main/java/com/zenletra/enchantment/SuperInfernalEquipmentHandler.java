/*
 * Gives the Super Infernal set and two weapons their effects through Forge events. On hurt, a
 * player victim in the full set has any of three damage sources cancelled, and the method returns
 * before weapon effects. Otherwise, a Super Infernal sword or axe in the attacker's main hand
 * passes 5 to m_20254_ on the victim and heals the attacker by a tenth of the damage. Each tick,
 * the full set re-adds three 40-tick effects and calls m_20095_. No state is kept.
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
 * SuperInfernalEquipmentHandler - Super Infernal armour and weapons:
 * Full armour set: immune to {@link DamageSource#f_19305_},
 * {@link DamageSource#f_19307_}, {@link DamageSource#f_19308_},
 * constant effects, fire is extinguished.
 * <p>
 * Super Infernal Sword/Axe: set the target on fire, 10% lifesteal.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuperInfernalEquipmentHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // The victim is used by both branches; the weapon branch affects any living victim, not
        // only players.
        LivingEntity victim = event.getEntityLiving();

        // Super Infernal Armor: immunity to these damage sources
        if (victim instanceof Player player) {
            // Any one of the three sources is enough, each compared by reference. Damage from
            // other sources goes through unchanged.
            if (hasFullSuperInfernalArmor(player) &&
                    (event.getSource() == DamageSource.f_19305_ ||
                            event.getSource() == DamageSource.f_19307_ ||
                            event.getSource() == DamageSource.f_19308_)) {
                event.setCanceled(true);
                return;
            }
        }

        // Super Infernal Sword/Axe: burning + lifesteal
        if (event.getSource().m_7639_() instanceof Player attacker) {
            // Only the main-hand item is checked.
            ItemStack mainHand = attacker.m_21205_();

            boolean isSuperInfernalWeapon =
                    mainHand.m_150930_(ModRegistry.SUPER_INFERNAL_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SUPER_INFERNAL_AXE.get());

            // Both effects run on every matching hit, with no random roll.
            if (isSuperInfernalWeapon) {
                // Target on fire for 5 seconds
                victim.m_20254_(5);
                // 10% lifesteal
                float lifestealAmount = event.getAmount() * 0.10f;
                // A 7-damage hit heals 0.7, and an amount of zero or less skips the heal.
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

        // Super Infernal Armor: constant effects
        if (hasFullSuperInfernalArmor(player)) {
            // Fire Resistance
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, true));
            // Strength II
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 40, 1, false, false, true));
            // Haste I
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 40, 0, false, false, true));
            // This runs after the effects are added, on every tick the set is worn, so the call is
            // repeated each tick while the set stays on.
            player.m_20095_(); // extinguish fire
        }
    }

    /**
     * Reads all four slots, then returns true only when each holds its matching Super Infernal
     * piece; empty slots fail.
     */
    public static boolean hasFullSuperInfernalArmor(Player player) {
        var helmet = player.m_6844_(EquipmentSlot.HEAD);
        var chest = player.m_6844_(EquipmentSlot.CHEST);
        var legs = player.m_6844_(EquipmentSlot.LEGS);
        var feet = player.m_6844_(EquipmentSlot.FEET);

        return helmet.m_150930_(ModRegistry.SUPER_INFERNAL_HELMET.get()) &&
                chest.m_150930_(ModRegistry.SUPER_INFERNAL_CHESTPLATE.get()) &&
                legs.m_150930_(ModRegistry.SUPER_INFERNAL_LEGGINGS.get()) &&
                feet.m_150930_(ModRegistry.SUPER_INFERNAL_BOOTS.get());
    }
}
