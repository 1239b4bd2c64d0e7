/*
 * Applies the mod's basic enchantments through Forge event hooks. Each handler reads enchantment
 * levels from the relevant held or worn stack and then adjusts either the event's values or the
 * entity. The hurt handler applies attacker weapon bonuses first, then arrow bonuses, then the
 * victim's defensive enchantments, so the percentage reductions scale an amount that has already
 * been raised. The fall, knockback, break speed, block break and arrow release hooks each change
 * one value, and the update hook re-applies short effects once per second. Cooldowns are stored as
 * absolute game times in each entity's persistent data.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BasicAltarEnchantmentHandler {

    /**
     * Shared roll source for the thorn chance and the block-drop chances.
     */
    private static final Random RANDOM = new Random();
    // True while this handler deals cleave or thorn damage itself. That hit runs no weapon or thorn
    // enchantments, so it neither cleaves on through a group nor reflects back.
    private static boolean dealingOwnHit;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Client-side copies of the event stop here, and the ServerLevel cast below depends on
        // this early return.
        if (event.getEntityLiving().f_19853_.f_46443_) return;
        ServerLevel level = (ServerLevel) event.getEntityLiving().f_19853_;

        LivingEntity victim = event.getEntityLiving();

        // Weapon effects need a living attacker behind the damage source, and they are skipped
        // while this class is dealing its own cleave or thorn hit.
        if (!dealingOwnHit && event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.m_21205_();

            // === Melee Enchantments ===

            // Ember Spark
            int ember = EnchantmentHelper.m_44843_(ModRegistry.EMBER_SPARK.get(), weapon);
            // Sets the victim on fire for 1 second at level 1 and 2 seconds at any higher level,
            // and adds 0.35 damage per level, so level 2 adds 0.7.
            if (ember > 0) {
                victim.m_20254_(ember == 1 ? 1 : 2);
                event.setAmount(event.getAmount() + 0.35f * ember);
                level.m_8767_(ParticleTypes.f_175834_, victim.m_20185_(), victim.m_20186_() + 0.8, victim.m_20189_(), 2, 0.1, 0.1, 0.1, 0.01);
            }

            // Blunt Force
            int blunt = EnchantmentHelper.m_44843_(ModRegistry.BLUNT_FORCE.get(), weapon);
            if (blunt > 0) {
                // The effect lasts 15 ticks per level. The knockback strength is 0.1 per level,
                // and its direction arguments are the horizontal offset from the victim to the
                // attacker.
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 15 * blunt, 0));
                victim.m_147240_(0.1f * blunt, attacker.m_20185_() - victim.m_20185_(), attacker.m_20189_() - victim.m_20189_());
            }

            // Light Cleave
            int cleave = EnchantmentHelper.m_44843_(ModRegistry.LIGHT_CLEAVE.get(), weapon);
            if (cleave > 0) {
                // The search box is the victim's bounds grown by 1.75 on each side. Because of the
                // break, only the first entity returned takes the 0.5 damage per level.
                AABB box = victim.m_142469_().m_82400_(1.75);
                for (LivingEntity nearby : level.m_6443_(LivingEntity.class, box, e -> e != attacker && e != victim)) {
                    dealingOwnHit = true;
                    nearby.m_6469_(DamageSource.m_19370_(attacker), 0.5f * cleave);
                    dealingOwnHit = false;
                    level.m_8767_(ParticleTypes.f_123797_, nearby.m_20185_(), nearby.m_20186_() + 0.5, nearby.m_20189_(), 1, 0, 0, 0, 0);
                    break;
                }
            }

            // Venom Prick
            int venom = EnchantmentHelper.m_44843_(ModRegistry.VENOM_PRICK.get(), weapon);
            if (venom > 0) {
                // The effect lasts 20 ticks per level.
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 20 * venom, 0));
            }

            // Serrated Edge
            int serrated = EnchantmentHelper.m_44843_(ModRegistry.SERRATED_EDGE.get(), weapon);
            if (serrated > 0) {
                // Adds a flat 0.4 per level on top of whatever amount the earlier steps left, so
                // base 5 with level 2 becomes 5.8.
                event.setAmount(event.getAmount() + 0.4f * serrated);
            }

            // Crude Impact
            int crude = EnchantmentHelper.m_44843_(ModRegistry.CRUDE_IMPACT.get(), weapon);
            // The bonus of 0.5 per level applies only when the victim's m_21230_ value is above
            // zero.
            if (crude > 0 && victim.m_21230_() > 0) {
                event.setAmount(event.getAmount() + 0.5f * crude);
                level.m_8767_(ParticleTypes.f_123797_, victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(), 2, 0.1, 0.1, 0.1, 0.02);
            }
        }

        // === Bow Enchantments ===
        if (event.getSource().m_7640_() instanceof AbstractArrow && event.getSource().m_7639_() instanceof LivingEntity shooter) {
            // Levels come from the stacks the shooter is holding when the arrow hits.
            ItemStack bow = shooter.m_21205_();
            int smolder = EnchantmentHelper.m_44843_(ModRegistry.SMOLDERING_SHOT.get(), bow);
            // If the first held stack has no level, the shooter's other held stack is checked.
            if (smolder == 0) smolder = EnchantmentHelper.m_44843_(ModRegistry.SMOLDERING_SHOT.get(), shooter.m_21206_());
            if (smolder > 0) {
                // The victim burns for as many seconds as the level, and takes 0.35 extra damage
                // per level.
                victim.m_20254_(smolder);
                event.setAmount(event.getAmount() + 0.35f * smolder);
            }
        }

        // === Defensive Enchantments ===
        int thermalLvl = EnchantmentHelper.m_44836_(ModRegistry.THERMAL_PADDING.get(), victim);
        // The reduction is 3% per level, capped at 18% (reached at level 6), so level 3 turns 10
        // damage into 9.1. Only sources that pass this flag check are reduced.
        if (thermalLvl > 0 && event.getSource().m_19384_()) {
            float reduction = Math.min(0.18f, 0.03f * thermalLvl);
            event.setAmount(event.getAmount() * (1f - reduction));
        }

        int kineticLvl = EnchantmentHelper.m_44836_(ModRegistry.KINETIC_CUSHION.get(), victim);
        // The reduction is 5% per level, reaching its 20% cap at level 4. It runs after thermal
        // padding, so the two reductions multiply together.
        if (kineticLvl > 0 && event.getSource().m_19372_()) {
            float reduction = Math.min(0.20f, 0.05f * kineticLvl);
            event.setAmount(event.getAmount() * (1f - reduction));
        }

        int stoneSkinLvl = EnchantmentHelper.m_44843_(ModRegistry.STONE_SKIN.get(), victim.m_6844_(EquipmentSlot.CHEST));
        // Only the chest slot counts, and it triggers at or below 30% of max health, for example 6
        // of 20.
        if (stoneSkinLvl > 0 && victim.m_21223_() <= victim.m_21233_() * 0.3f) {
            long now = level.m_46467_();
            // An absent key reads as 0, so the first trigger passes.
            long cd = victim.getPersistentData().m_128454_("stone_skin_cd");
            if (now >= cd) {
                // The next trigger is allowed 300 game ticks later. The effect lasts 20 ticks plus
                // 10 per level, so 40 at level 2.
                victim.getPersistentData().m_128356_("stone_skin_cd", now + 300L);
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 + 10 * stoneSkinLvl, 0));
            }
        }

        int thornLvl = EnchantmentHelper.m_44836_(ModRegistry.THORN_SCRATCH.get(), victim);
        // Self-inflicted damage and this class's own hits never reflect. Otherwise a 20% roll
        // deals 0.5 per level back to the attacker.
        if (!dealingOwnHit && thornLvl > 0 && event.getSource().m_7639_() instanceof LivingEntity thornAttacker && thornAttacker != victim) {
            if (RANDOM.nextFloat() < 0.2f) {
                dealingOwnHit = true;
                thornAttacker.m_6469_(DamageSource.m_19335_(victim), 0.5f * thornLvl);
                dealingOwnHit = false;
            }
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntityLiving();
        // The level is read from the entity's equipment rather than from one stack. Fall damage
        // drops 3% per level, capped at 18%.
        int paddedLvl = EnchantmentHelper.m_44836_(ModRegistry.PADDED_LINING.get(), entity);
        if (paddedLvl > 0) {
            float reduction = Math.min(0.18f, 0.03f * paddedLvl);
            event.setDamageMultiplier(event.getDamageMultiplier() * (1f - reduction));
        }
        int featherLvl = EnchantmentHelper.m_44843_(ModRegistry.FEATHERWEIGHT.get(), entity.m_6844_(EquipmentSlot.FEET));
        if (featherLvl > 0) {
            // Shortens the fall by half a block per level and never below zero, so a 4-block fall
            // at level 2 counts as 3.
            event.setDistance(Math.max(0, event.getDistance() - featherLvl * 0.5f));
        }
    }

    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        int grounding = EnchantmentHelper.m_44843_(ModRegistry.GROUNDING.get(), event.getEntityLiving().m_6844_(EquipmentSlot.FEET));
        if (grounding > 0) {
            // Any level gives the same flat 15% cut in knockback strength.
            event.setStrength(event.getStrength() * 0.85f);
        }
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        LivingEntity entity = event.getEntityLiving();
        // Runs only on the server, and only when the tick count is a multiple of 20, which is once
        // per second.
        if (entity.f_19853_.f_46443_) return;
        if (entity.f_19797_ % 20 != 0) return;

        int swift = EnchantmentHelper.m_44843_(ModRegistry.SWIFT_STRIDE.get(), entity.m_6844_(EquipmentSlot.FEET));
        if (swift > 0 && entity.m_20142_() && !entity.m_20069_()) {
            // The 30-tick effects last longer than the 20-tick gap between checks, so they stay on
            // without gaps while the conditions hold and end soon after.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, 0, true, false, true));
        }

        int feather = EnchantmentHelper.m_44843_(ModRegistry.FEATHERWEIGHT.get(), entity.m_6844_(EquipmentSlot.FEET));
        // This effect is granted only at level 2 and above.
        if (feather >= 2) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 30, 0, true, false, true));
        }

        int glow = EnchantmentHelper.m_44843_(ModRegistry.GLOW_SIGHT.get(), entity.m_6844_(EquipmentSlot.HEAD));
        if (glow > 0) {
            int light = entity.f_19853_.m_45524_(entity.m_142538_(), 0);
            // Requires light at or below 1 and a Y position below 0. The 60-tick duration covers
            // the gap until the next check.
            if (light <= 1 && entity.m_20186_() < 0) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 60, 0, true, false, true));
            }
        }

        int airPocket = EnchantmentHelper.m_44843_(ModRegistry.AIR_POCKET.get(), entity.m_6844_(EquipmentSlot.HEAD));
        // Fires when the entity is in the tagged fluid with 20 or less air. It restores 25 air per
        // level, capped at the maximum, so 10 air at level 2 becomes 60.
        if (airPocket > 0 && entity.m_204029_(FluidTags.f_13131_) && entity.m_20146_() <= 20) {
            long now = entity.f_19853_.m_46467_();
            long cd = entity.getPersistentData().m_128454_("air_pocket_cd");
            if (now >= cd) {
                // A 600-game-tick cooldown, stored the same way as the Stone Skin one.
                entity.getPersistentData().m_128356_("air_pocket_cd", now + 600L);
                entity.m_20301_(Math.min(entity.m_6062_(), entity.m_20146_() + 25 * airPocket));
                entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), net.minecraft.sounds.SoundEvents.f_11775_, net.minecraft.sounds.SoundSource.PLAYERS, 0.7f, 1.2f);
            }
        }
    }

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack held = event.getPlayer().m_21205_();
        int quick = EnchantmentHelper.m_44843_(ModRegistry.QUICK_SWING.get(), held);
        if (quick > 0) {
            // Starts from the original speed and adds 5% per level, so level 3 gives 1.15 times
            // the speed.
            event.setNewSpeed(event.getOriginalSpeed() * (1f + 0.05f * quick));
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Nothing happens on the client or when there is no player.
        if (event.getWorld().m_5776_()) return;
        Player player = event.getPlayer();
        if (player == null) return;
        ItemStack held = player.m_21205_();
        int flintFinder = EnchantmentHelper.m_44843_(ModRegistry.FLINT_FINDER.get(), held);
        if (flintFinder > 0) {
            // Only one block type can roll. The drop chance is 25% plus 25% per level, so level 1
            // gives 50% and level 3 or higher always drops.
            if (event.getState().m_60713_(Blocks.f_49994_)) {
                ServerLevel slevel = (ServerLevel) event.getWorld();
                if (RANDOM.nextFloat() < 0.25f + 0.25f * flintFinder) {
                    slevel.m_7967_(new ItemEntity(slevel, event.getPos().m_123341_() + 0.5, event.getPos().m_123342_() + 0.5, event.getPos().m_123343_() + 0.5, new ItemStack(net.minecraft.world.item.Items.f_42484_)));
                }
                // A separate roll of 5% per level for a second item, so both items can drop from
                // one block.
                if (RANDOM.nextFloat() < 0.05f * flintFinder) {
                    slevel.m_7967_(new ItemEntity(slevel, event.getPos().m_123341_() + 0.5, event.getPos().m_123342_() + 0.5, event.getPos().m_123343_() + 0.5, new ItemStack(net.minecraft.world.item.Items.f_42749_)));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent event) {
        ItemStack bow = event.getBow();
        int recoil = EnchantmentHelper.m_44843_(ModRegistry.RECOIL_STRING.get(), bow);
        if (recoil > 0) {
            // Adds the level to the draw charge, capped at 20.
            event.setCharge(Math.min(20, event.getCharge() + recoil));
        }
    }
}
