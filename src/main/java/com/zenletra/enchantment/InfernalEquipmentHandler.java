/*
 * Ties effects to specific Infernal items rather than enchantments, through two Forge handlers. On
 * hurt, it calls m_20254_(3) on the target when the attacker's main hand holds the Infernal sword
 * or axe, and it cuts three particular damage sources for players wearing plain Infernal armour.
 * On each living tick, it keeps an effect on players wearing any Infernal or Super Infernal piece
 * while the level's m_46471_ check holds. The two public armour checks differ on purpose: the
 * damage cut needs a plain Infernal piece, while the tick effect accepts either set.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles Infernal weapon/armour special effects:
 *
 *  Infernal Sword / Axe  — all attacks set target ablaze for 3 s
 *  Infernal Armour       — any piece: 80 % fire/lava damage reduction
 *                          any Infernal or Super Infernal piece in rain → Weakness
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InfernalEquipmentHandler {

    /**
     * Neither part checks the level side. The item check looks only at the attacker's main hand at
     * the moment of damage, so any damage credited to that attacker through m_7639_ counts,
     * however it was delivered.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Infernal offensive: set target ablaze
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack mainHand = attacker.m_21205_();
            if (mainHand.m_150930_(ModRegistry.INFERNAL_SWORD.get())
                    || mainHand.m_150930_(ModRegistry.INFERNAL_AXE.get())) {
                event.getEntity().m_20254_(3);
            }
        }

        // Infernal defensive: reduce fire/lava damage for wearer
        if (event.getEntity() instanceof Player player) {
            // The source is compared by reference with three DamageSource constants, so only those
            // exact instances are reduced; the 0.20 factor turns 10 damage into 2. Super Infernal
            // pieces do not count here.
            if (hasInfernalArmor(player)
                    && (event.getSource() == DamageSource.f_19305_
                     || event.getSource() == DamageSource.f_19307_
                     || event.getSource() == DamageSource.f_19308_)) {
                event.setAmount(event.getAmount() * 0.20f); // 80% resistance
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        if (living instanceof Player player) {
            // The effect is re-added every tick with 40 ticks, so it holds while both conditions
            // are true and runs out about two seconds after either stops.
            if (hasAnyInfernalArmor(player) && player.f_19853_.m_46471_()) {
                player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.f_19613_,
                        40, 0, false, false, true));
            }
        }
    }

    public static boolean hasInfernalArmor(Player player) {
        // Returns true at the first worn slot from m_6168_ that holds any of the four pieces, so a
        // single piece is enough.
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_150930_(ModRegistry.INFERNAL_HELMET.get())
                    || armor.m_150930_(ModRegistry.INFERNAL_CHESTPLATE.get())
                    || armor.m_150930_(ModRegistry.INFERNAL_LEGGINGS.get())
                    || armor.m_150930_(ModRegistry.INFERNAL_BOOTS.get())) return true;
        }
        return false;
    }

    public static boolean hasAnyInfernalArmor(Player player) {
        // Checks the plain set first, then scans the same slots again for the four Super pieces.
        if (hasInfernalArmor(player)) return true;
        for (ItemStack armor : player.m_6168_()) {
            if (armor.m_150930_(ModRegistry.SUPER_INFERNAL_HELMET.get())
                    || armor.m_150930_(ModRegistry.SUPER_INFERNAL_CHESTPLATE.get())
                    || armor.m_150930_(ModRegistry.SUPER_INFERNAL_LEGGINGS.get())
                    || armor.m_150930_(ModRegistry.SUPER_INFERNAL_BOOTS.get())) return true;
        }
        return false;
    }
}
