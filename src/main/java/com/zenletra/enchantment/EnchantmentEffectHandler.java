/*
 * Adds damage-time bonuses on the server, all from one hurt handler. It extends fire time for high
 * Flame and Fire Aspect levels and for arrows. It also adds a lightning chance and an area splash
 * from two mod weapon enchantments, and a retaliation shock from a worn enchantment. Levels come
 * from the attacker's held item or the defender's gear. The splash and shock hits use a static
 * source, which cannot carry an attacking entity, so the nested hurt events they cause skip every
 * attacker-based branch.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class EnchantmentEffectHandler {

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntityLiving().f_19853_.f_46443_) return;
        ServerLevel level = (ServerLevel) event.getEntityLiving().f_19853_;
        // Look up vanilla Flame from the registry
        Enchantment flameEnch = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("minecraft", "flame"));
        // Melee
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.m_21205_();
            LivingEntity target = event.getEntityLiving();
            // Scale Flame (melee): 5s per level
            if (flameEnch != null) {
                int flameLvl = EnchantmentHelper.m_44843_(flameEnch, weapon);
                // Level 1 is left alone here. From level 2 up, the target burns 5 seconds per
                // level, so 10 seconds at level 2.
                if (flameLvl > 1) {
                    target.m_20254_(flameLvl * 5);
                }
            }
            // Scale Fire Aspect (melee): 4s per level
            int fireAspectLvl = EnchantmentHelper.m_44843_(net.minecraft.world.item.enchantment.Enchantments.f_44981_, weapon);
            // Only levels above 2 are handled here, so level 3 sets 12 seconds.
            if (fireAspectLvl > 2) {
                target.m_20254_(fireAspectLvl * 4);
            }
            // Thunderous Striker: chance to summon lightning on the target
            int strikerLvl = EnchantmentHelper.m_44843_(ModRegistry.THUNDEROUS_STRIKER.get(), weapon);
            if (strikerLvl > 0) {
                float chance = 0.05f * strikerLvl; // 5% per level
                if (RANDOM.nextFloat() < chance) {
                    // The created entity can be null, hence the check. The bolt is moved to the
                    // target's position before it is added to the level.
                    net.minecraft.world.entity.LightningBolt bolt = net.minecraft.world.entity.EntityType.f_20465_.m_20615_(level);
                    if (bolt != null) {
                        bolt.m_20219_(target.m_20182_());
                        bolt.m_20874_(false);
                        level.m_7967_(bolt);
                    }
                }
            }
            // Smiting Aura: splash damage to entities around the target
            int auraLvl = EnchantmentHelper.m_44843_(ModRegistry.SMITING_AURA.get(), weapon);
            if (auraLvl > 0) {
                // Level 2 expands the box by 4 blocks and deals 6 damage to every other living
                // entity inside it.
                double radius = 2.0 + auraLvl;
                float extraDamage = 3.0f * auraLvl;
                AABB box = target.m_142469_().m_82400_(radius);
                List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box, e -> e != attacker && e != target);
                for (LivingEntity e : nearby) {
                    e.m_6469_(DamageSource.f_19306_, extraDamage);
                }
            }
        }
        // Bow/projectile
        if (event.getSource().m_7640_() instanceof AbstractArrow arrow) {
            LivingEntity shooter = null;
            if (event.getSource().m_7639_() instanceof LivingEntity living) shooter = living;
            if (shooter != null) {
                // Flame on the shooter's held item at impact gives 6 seconds per level from level
                // 2 up, so 18 seconds at level 3.
                ItemStack bow = shooter.m_21205_();
                // Scale Flame (bow): 6s per level
                if (flameEnch != null) {
                    int flameLvl = EnchantmentHelper.m_44843_(flameEnch, bow);
                    if (flameLvl > 1) {
                        event.getEntityLiving().m_20254_(flameLvl * 6);
                    }
                }
            }
        }
        // Static Shielding: shock and knock back the attacker
        LivingEntity defender = event.getEntityLiving();
        int staticLvl = EnchantmentHelper.m_44836_(ModRegistry.STATIC_SHIELDING.get(), defender);
        if (staticLvl > 0 && event.getSource().m_7639_() instanceof LivingEntity shockedAttacker) {
            // Hits any living attacker for 2.5 damage per level with no chance roll, plus
            // knockback of 0.4 per level using the attacker-to-defender offset.
            float zapDamage = 2.5f * staticLvl;
            shockedAttacker.m_6469_(DamageSource.f_19306_, zapDamage);
            shockedAttacker.m_147240_(0.4 * staticLvl, defender.m_20185_() - shockedAttacker.m_20185_(), defender.m_20189_() - shockedAttacker.m_20189_());
        }
    }
}
