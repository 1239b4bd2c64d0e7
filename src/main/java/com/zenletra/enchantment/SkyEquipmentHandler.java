/*
 * Handles Forge bus events for the Sky and Super Sky armour sets and six weapons. The lightning
 * and hurt handlers check the struck or hurt player's four armour slots and cancel the event for
 * either full set. The hurt handler then checks the attacking player's main-hand item to add a
 * random lightning bolt, healing and knockback. The tick handler removes one effect from full-set
 * wearers and re-adds two 40-tick effects every tick for the Super set. The only shared state is
 * the Random used for the lightning roll.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.Random;

import net.minecraft.world.damagesource.DamageSource;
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
 * SkyEquipmentHandler - Sky / Super Sky armour and weapons:
 * <p>
 * Full armour set: lightning strikes are cancelled and two damage sources are ignored.
 * <p>
 * Sky Sword/Axe/Bow: chance to call lightning on the target, lifesteal and knockback.
 * Super Sky weapons have a higher lightning chance and lifesteal.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SkyEquipmentHandler {

    // ==================== МОЛНИЯ ====================
    private static final Random RANDOM = new Random();

    /**
     * Non-player entities return at once, so only players are protected, and either full set is
     * enough to cancel the strike.
     */
    @SubscribeEvent
    public static void onLightningStruck(EntityStruckByLightningEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Full Sky / Super Sky armour: the lightning strike is cancelled
        if (hasFullSkyArmor(player) || hasFullSuperSkyArmor(player)) {
            event.setCanceled(true);
        }
    }

    /**
     * Works in two stages. A player victim in either full set has the event cancelled for two
     * damage sources, compared by reference to the DamageSource constants, and the method returns
     * so no weapon effect runs. Otherwise the attacker check follows, and it applies to any living
     * victim, player or not.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntityLiving();

        // Full armour ignores these damage sources
        if (victim instanceof Player player) {
            if ((hasFullSkyArmor(player) || hasFullSuperSkyArmor(player)) &&
                    (event.getSource() == DamageSource.f_19315_ ||
                            event.getSource() == DamageSource.f_19306_)) {
                event.setCanceled(true);
                return;
            }
        }

        // Мечи/топоры/луки (шанс молнии)
        if (event.getSource().m_7639_() instanceof Player attacker) {
            // Only the main-hand item is checked, so a matching item held in the off hand adds
            // nothing.
            ItemStack mainHand = attacker.m_21205_();

            // Super is tested first so the ternaries below pick its values: Super gives a 0.20
            // chance and 6% lifesteal, plain Sky gives 0.10 and 4%.
            boolean isSuperSkyWeapon =
                    mainHand.m_150930_(ModRegistry.SUPER_SKY_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SUPER_SKY_AXE.get()) ||
                            mainHand.m_150930_(ModRegistry.SUPER_SKY_BOW.get());

            boolean isSkyWeapon =
                    mainHand.m_150930_(ModRegistry.SKY_SWORD.get()) ||
                            mainHand.m_150930_(ModRegistry.SKY_AXE.get()) ||
                            mainHand.m_150930_(ModRegistry.SKY_BOW.get());

            // Knockback runs on every matching hit, whatever the lightning roll, using 0.8 and the
            // attacker-minus-victim differences of m_20185_ and m_20189_.
            if (isSuperSkyWeapon || isSkyWeapon) {
                // nextFloat returns a value in [0,1), so a 0.20 chance spawns a bolt on about one
                // hit in five.
                float lightningChance = isSuperSkyWeapon ? 0.20f : 0.10f;
                float lifestealPct = isSuperSkyWeapon ? 0.06f : 0.04f;

                // 1. Молния в цель (только на сервере)
                if (RANDOM.nextFloat() < lightningChance && !attacker.f_19853_.m_5776_()) {
                    // m_20615_ can return null, so the bolt is placed at the victim's m_142538_
                    // position and added to the attacker's level only when it exists.
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(attacker.f_19853_);
                    if (lightning != null) {
                        lightning.m_20219_(Vec3.m_82539_(victim.m_142538_()));
                        attacker.f_19853_.m_7967_(lightning);
                    }
                }

                // 2. Lifesteal
                float lifestealAmount = event.getAmount() * lifestealPct;
                // The heal is a fraction of the event's amount: a 10-damage hit gives 0.6 with a
                // Super weapon and 0.4 with a plain one. An amount of zero or less skips the heal.
                if (lifestealAmount > 0) {
                    attacker.m_5634_(lifestealAmount);
                }

                // 3. Knock the victim away from the attacker
                victim.m_147240_(0.8, attacker.m_20185_() - victim.m_20185_(), attacker.m_20189_() - victim.m_20189_());
            }
        }
    }

    // ==================== ТИКЕОВЫЙ ЭФФЕКТ ====================
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        LivingEntity living = event.getEntityLiving();
        // Fires for every living entity, and non-players leave at once.
        if (!(living instanceof Player player)) return;

        // Full armour removes this effect
        if (hasFullSkyArmor(player) || hasFullSuperSkyArmor(player)) {
            // The check runs every tick, so a full-set wearer who gains this effect loses it on
            // the next tick.
            if (player.m_21023_(MobEffects.f_19620_)) {
                player.m_21195_(MobEffects.f_19620_);
            }
        }

        // Super Sky armour: constant effects refreshed every tick
        if (hasFullSuperSkyArmor(player)) {
            // Each effect lasts 40 ticks and is re-added every tick, so it does not run out while
            // the set is worn and fades within 40 ticks after a piece comes off. The false, false,
            // true flags hide its particles but keep its icon.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false, true));
        }
    }

    /**
     * True only when each of the four slots holds its matching Sky piece. An empty slot or a Super
     * Sky piece fails, so a mix of the two sets counts as neither.
     */
    public static boolean hasFullSkyArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SKY_HELMET.get()) &&
                player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SKY_CHESTPLATE.get()) &&
                player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SKY_LEGGINGS.get()) &&
                player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SKY_BOOTS.get());
    }

    /**
     * Same four-slot test against the Super Sky pieces. A slot holds one item, so this and the Sky
     * check cannot both be true.
     */
    public static boolean hasFullSuperSkyArmor(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_150930_(ModRegistry.SUPER_SKY_HELMET.get()) &&
                player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModRegistry.SUPER_SKY_CHESTPLATE.get()) &&
                player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModRegistry.SUPER_SKY_LEGGINGS.get()) &&
                player.m_6844_(EquipmentSlot.FEET).m_150930_(ModRegistry.SUPER_SKY_BOOTS.get());
    }
}
