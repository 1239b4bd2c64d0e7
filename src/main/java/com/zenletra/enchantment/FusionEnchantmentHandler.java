/*
 * Applies the mod's custom enchantments through static Forge event handlers for damage, death,
 * falls, block breaks and per-tick living updates. The only state they share is one Random. Each
 * handler reads levels with EnchantmentHelper, either from the main-hand stack of the attacker,
 * killer or breaker or from the entity itself for worn effects. Damage, durations, radii and
 * chances then scale linearly with that level. Inside onLivingHurt the checks run in a fixed order
 * on one event, so multipliers and additions compound and a later cancel does not undo effects
 * already applied. Each handler returns at once when the level's f_46443_ or m_5776_ check is
 * true, and every ServerLevel cast comes after that check.
 */
package com.zenletra.enchantment;

import com.zenletra.registry.ModRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles the fusion enchantment effects via Forge events.
 */
@Mod.EventBusSubscriber(modid = "zenletra", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FusionEnchantmentHandler {

    /**
     * Used by the Deflecting Plating and Excavator's Fortune rolls; nextFloat gives a value in [0,
     * 1), so any chance of 1.0 or more always passes.
     */
    private static final Random RANDOM = new Random();

    // =========================================================================
    // Weapon hit effects
    // =========================================================================

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // The effects below change the same event in order: Infernal Strike multiplies and Holy
        // Radiance then adds. With level 1 of each, a 10-point hit becomes 10 × 1.15 = 11.5, then
        // 11.5 + 3.5 = 15, before Blaze Ward or Blast Absorption scale it again. Returning here
        // first keeps the ServerLevel cast from running when f_46443_ is true.
        if (event.getEntityLiving().f_19853_.f_46443_) return;
        ServerLevel level = (ServerLevel) event.getEntityLiving().f_19853_;
        LivingEntity victim = event.getEntityLiving();

        // Every weapon effect needs a living entity from m_7639_ and reads the same main-hand
        // stack, so one item carrying several of these enchantments triggers them all on one hit.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack weapon = attacker.m_21205_();

            /* ---- Infernal Strike ------------------- */
            int infStrike = EnchantmentHelper.m_44843_(
                    ModRegistry.INFERNAL_STRIKE.get(), weapon);
            // There are two branches. A victim for which m_6060_ is true takes 15% more per level,
            // so level 2 turns 10 into 13. Any other victim gets m_20254_ with 3 × level, which is
            // 6 at level 2.
            if (infStrike > 0) {
                if (victim.m_6060_()) {
                    event.setAmount(event.getAmount() * (1.0f + 0.15f * infStrike));
                    level.m_8767_(ParticleTypes.f_123744_, victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(),
                            8, 0.2, 0.2, 0.2, 0.05);
                } else {
                    victim.m_20254_(3 * infStrike);
                }
            }

            /* ---- Venomous Edge ---------------------- */
            int venEdge = EnchantmentHelper.m_44843_(
                    ModRegistry.VENOMOUS_EDGE.get(), weapon);
            // Duration starts at 30 ticks and grows by 20 per level, so level 3 gives 90 ticks;
            // the amplifier stays 1 at every level.
            if (venEdge > 0) {
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_,
                        30 + 20 * venEdge, 1));
                level.m_8767_(ParticleTypes.f_123753_, victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(),
                        6, 0.2, 0.2, 0.2, 0.05);
            }

            /* ---- Holy Radiance ---------------------- */
            int holyRad = EnchantmentHelper.m_44843_(
                    ModRegistry.HOLY_RADIANCE.get(), weapon);
            // Only victims whose m_6336_ equals MobType.f_21641_ qualify. The flat 3.5 per level
            // is added to whatever Infernal Strike left, and the effect lasts 60 ticks per level.
            if (holyRad > 0 && victim.m_6336_() == MobType.f_21641_) {
                event.setAmount(event.getAmount() + 3.5f * holyRad);
                victim.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 60 * holyRad, 0));
                level.m_8767_(ParticleTypes.f_123810_, victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(),
                        10, 0.3, 0.3, 0.3, 0.05);
                // Nearby undead also flinch
                AABB box = victim.m_142469_().m_82400_(3.0);
                // The 3-block inflation is fixed rather than level-scaled, and the filter leaves
                // out the attacker and the victim. Each other entity of the same type takes 2
                // damage per level and an effect of 40 ticks per level, shorter than the victim's
                // 60.
                for (LivingEntity nearby : level.m_6443_(LivingEntity.class, box,
                        e -> e != attacker && e != victim && e.m_6336_() == MobType.f_21641_)) {
                    nearby.m_6469_(DamageSource.f_19319_, 2.0f * holyRad);
                    nearby.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 40 * holyRad, 0));
                }
            }

            /* ---- Vortex Cleave --------------------- */
            int vortex = EnchantmentHelper.m_44843_(
                    ModRegistry.VORTEX_CLEAVE.get(), weapon);
            if (vortex > 0) {
                // The box grows 2.5 per level, 5.0 at level 2. The filter excludes only the
                // attacker, so the struck victim is pulled as well.
                AABB box = victim.m_142469_().m_82400_(2.5 * vortex);
                for (LivingEntity nearby : level.m_6443_(LivingEntity.class, box, e -> e != attacker)) {
                    // The direction runs from each nearby entity toward the attacker and is
                    // normalized, then scaled to 0.35 per level. Only its x and z parts are added
                    // to the motion, with a fixed 0.1 added upward.
                    Vec3 pull = attacker.m_20182_().m_82546_(nearby.m_20182_()).m_82541_().m_82490_(0.35 * vortex);
                    nearby.m_20256_(nearby.m_20184_().m_82520_(pull.f_82479_, 0.1, pull.f_82481_));
                    nearby.f_19864_ = true;
                }
                level.m_6263_(null, attacker.m_20185_(), attacker.m_20186_(), attacker.m_20189_(),
                        net.minecraft.sounds.SoundEvents.f_12228_,
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.5f);
            }
        }

        /* ---- Thunderburst (arrow hit) ------- */
        if (event.getSource().m_7640_() instanceof AbstractArrow arrow
                && event.getSource().m_7639_() instanceof LivingEntity shooter) {
            // The level comes from whatever the shooter holds in the main hand when the arrow
            // hits, not from anything stored on the arrow.
            ItemStack bow = shooter.m_21205_();
            int tb = EnchantmentHelper.m_44843_(
                    ModRegistry.THUNDERBURST.get(), bow);
            if (tb > 0) {
                // Spark at impact point
                level.m_8767_(ParticleTypes.f_123813_,
                        victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(), 1, 0, 0, 0, 0);
                level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                        net.minecraft.sounds.SoundEvents.f_11913_,
                        net.minecraft.sounds.SoundSource.PLAYERS, 0.8f, 1.4f);
                // Small AOE
                AABB box = victim.m_142469_().m_82400_(2.0 + tb);
                // The radius and the damage are both 2 plus the level, so level 2 gives a 4-block
                // inflation and 4 damage. This hits every living entity in range except the
                // shooter and the struck victim, and each one also gets m_20254_(3).
                for (LivingEntity nearby : level.m_6443_(LivingEntity.class, box, e -> e != shooter && e != victim)) {
                    nearby.m_6469_(DamageSource.f_19319_, 2.0f + 1.0f * tb);
                    nearby.m_20254_(3);
                }
            }
        }

        /* ---- Blaze Ward (fire resistance) ---- */
        int blazeWard = EnchantmentHelper.m_44836_(
                ModRegistry.BLAZE_WARD.get(), victim);
        // The level is read from the victim rather than from an item. The multiplier drops 0.22
        // per level and is floored at 0.1: level 2 keeps 0.56, level 4 gives 0.12, and level 5
        // would give -0.1, so the floor applies. Both effects are reapplied on every such hit,
        // with all three boolean flags false.
        if (blazeWard > 0 && event.getSource().m_19384_()) {
            event.setAmount(event.getAmount() * Math.max(0.1f, 1.0f - 0.22f * blazeWard));
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0, false, false, false));
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, false, false, false));
        }

        /* ---- Blast Absorption (explosion resistance) ---- */
        int blastAbs = EnchantmentHelper.m_44836_(
                ModRegistry.BLAST_ABSORPTION.get(), victim);
        // Damage is halved at every level; only the amplifier scales, as level − 1 capped at 3, so
        // level 1 gives 0 and level 4 and above give 3.
        if (blastAbs > 0 && event.getSource().m_19372_()) {
            event.setAmount(event.getAmount() * 0.5f);
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, Math.min(3, blastAbs - 1)));
            level.m_8767_(ParticleTypes.f_123797_, victim.m_20185_(), victim.m_20186_() + 1, victim.m_20189_(),
                    15, 0.3, 0.3, 0.3, 0.05);
        }

        /* ---- Deflecting Plating (projectile reflection) ---- */
        int deflect = EnchantmentHelper.m_44836_(
                ModRegistry.DEFLECTING_PLATING.get(), victim);
        // This check runs last, after the earlier blocks have already applied their fire calls,
        // effects, pulls and area damage. Cancelling the event therefore stops only this hit's
        // damage to the victim. The chance is 25% per level, which makes it certain at level 4.
        if (deflect > 0 && event.getSource().m_7640_() instanceof AbstractArrow arrow
                && event.getSource().m_7639_() instanceof LivingEntity shooter) {
            float chance = 0.25f * deflect;
            if (RANDOM.nextFloat() < chance) {
                event.setCanceled(true);
                level.m_6263_(null, victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                        net.minecraft.sounds.SoundEvents.f_12346_,
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0f, 1.2f);
                // The arrow is sent back toward the shooter at a fixed speed of 1.5, and m_5602_
                // is then called with the victim.
                Vec3 returnDir = shooter.m_20182_().m_82546_(victim.m_20182_()).m_82541_().m_82490_(1.5);
                arrow.m_20256_(returnDir);
                arrow.m_5602_(victim);
            }
        }
    }

    // =========================================================================
    // Kill effects (Leeching Blade)
    // =========================================================================

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only kills credited to a Player through m_7639_ count; any other killer reaches this
        // return.
        if (event.getEntityLiving().f_19853_.f_46443_) return;
        if (!(event.getSource().m_7639_() instanceof Player player)) return;

        ItemStack weapon = player.m_21205_();
        int leechLvl = EnchantmentHelper.m_44843_(
                ModRegistry.LEECHING_BLADE.get(), weapon);
        if (leechLvl > 0) {
            player.m_5634_(1.5f * leechLvl * 2.0f); // 3 health per level
            ServerLevel level = (ServerLevel) player.f_19853_;
            level.m_8767_(ParticleTypes.f_123750_, player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_(),
                    4, 0.2, 0.2, 0.2, 0.05);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    net.minecraft.sounds.SoundEvents.f_11871_,
                    net.minecraft.sounds.SoundSource.PLAYERS, 0.8f, 1.0f);
        }
    }

    // =========================================================================
    // Fall effects (Aegis Stride)
    // =========================================================================

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Returns first when f_46443_ is true; the ServerLevel cast below happens only inside the
        // distance branch.
        if (event.getEntityLiving().f_19853_.f_46443_) return;
        LivingEntity entity = event.getEntityLiving();

        int aegis = EnchantmentHelper.m_44836_(
                ModRegistry.AEGIS_STRIDE.get(), entity);
        if (aegis > 0) {
            // The fall-damage multiplier drops 0.35 per level and is floored at zero: level 1
            // leaves 0.65, level 2 leaves 0.3, and level 3 and above remove the damage entirely.
            event.setDamageMultiplier(Math.max(0.0f, 1.0f - 0.35f * aegis));
            // The effect and particles need a fall of more than 3 blocks, while the multiplier
            // above applies to falls of any distance.
            if (event.getDistance() > 3.0f) {
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 80, 0));
                ServerLevel level = (ServerLevel) entity.f_19853_;
                level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        10, 0.3, 0.1, 0.3, 0.05);
            }
        }
    }

    // =========================================================================
    // Block break effects (Molten Touch, Timber's Harvest, Excavator's Fortune)
    // =========================================================================

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // A null player, or one for whom m_7500_ is true, leaves the break untouched. When Molten
        // Touch cancels the event it also returns, so Timber's Harvest and Excavator's Fortune
        // never run for that break.
        if (event.getWorld().m_5776_()) return;
        Player player = event.getPlayer();
        if (player == null || player.m_7500_()) return;
        ServerLevel level = (ServerLevel) event.getWorld();
        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        ItemStack tool = player.m_21205_();

        /* ---- Molten Touch -------------------------- */
        int molten = EnchantmentHelper.m_44843_(
                ModRegistry.MOLTEN_TOUCH.get(), tool);
        if (molten > 0) {
            // Try to give smelted drops immediately instead of the normal drops
            List<ItemStack> drops = Block.m_49874_(state, level, pos, null, player, tool);
            List<ItemStack> unsmelted = new ArrayList<>();
            boolean smeltedAny = false;
            // Each drop is matched on its own in a one-slot container. A match becomes a copy of
            // the recipe output with its count forced to the drop's count, so 3 matching drops
            // give 3 results whatever the recipe's own output count is.
            for (ItemStack drop : drops) {
                SimpleContainer container = new SimpleContainer(drop);
                Optional<SmeltingRecipe> recipe =
                        level.m_7465_().m_44015_(RecipeType.f_44108_, container, level);
                if (recipe.isPresent()) {
                    ItemStack result = recipe.get().m_8043_().m_41777_();
                    result.m_41764_(drop.m_41613_());
                    // Remove the block and drop the smelted result
                    level.m_46961_(pos, false);
                    ItemEntity ie = new ItemEntity(level,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, result);
                    level.m_7967_(ie);
                    smeltedAny = true;
                } else {
                    unsmelted.add(drop);
                }
            }
            // If nothing smelted, the event is left as it is and the normal break with its usual
            // drops goes ahead.
            if (smeltedAny) {
                // The break is cancelled below, so the drops with no smelting recipe and the
                // block's experience are given here.
                for (ItemStack drop : unsmelted) {
                    level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
                }
                // This uses the event's experience as it stands now; the Excavator's Fortune bonus
                // is added later in this method, so it is never part of this amount.
                state.m_60734_().m_49805_(level, pos, event.getExpToDrop());
                level.m_8767_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                        6, 0.2, 0.2, 0.2, 0.05);
                event.setCanceled(true);
                return;
            }
        }

        /* ---- Timber's Harvest ---------------------- */
        int timber = EnchantmentHelper.m_44843_(
                ModRegistry.TIMBERS_HARVEST.get(), tool);
        // Only the column directly above the broken block is followed, starting one block up. The
        // loop stops at the first block outside the tag or after 8 blocks per level, which is 16
        // at level 2. Blocks beside the column are never checked.
        if (timber > 0 && state.m_204336_(BlockTags.f_13106_)) {
            int maxBlocks = 8 * timber;
            BlockPos current = pos.m_7494_();
            int count = 0;
            while (count < maxBlocks && level.m_8055_(current).m_204336_(BlockTags.f_13106_)) {
                // Each block in the column is broken here with the player passed in, while the
                // original block is left to the event itself.
                level.m_46953_(current, true, player);
                current = current.m_7494_();
                count++;
            }
        }

        /* ---- Excavator's Fortune ------------------- */
        int exc = EnchantmentHelper.m_44843_(
                ModRegistry.EXCAVATORS_FORTUNE.get(), tool);
        // The chance is 25% per level and becomes certain from level 4. A success adds 2
        // experience per level to the break, for example 6 at level 3.
        if (exc > 0 && RANDOM.nextFloat() < 0.25f * exc) {
            // Bonus experience
            event.setExpToDrop(event.getExpToDrop() + 2 * exc);
        }
    }

    // =========================================================================
    // Passive armour block tick effects
    // =========================================================================

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event) {
        // Runs on every update of every living entity and looks up three enchantments each time;
        // it returns first when f_46443_ is true.
        LivingEntity living = event.getEntityLiving();
        if (living.f_19853_.f_46443_) return;

        /* ---- Gravebound (water immunity) ----------- */
        int gb = EnchantmentHelper.m_44836_(
                ModRegistry.GRAVEBOUND.get(), living);
        if (gb > 0 && living.m_20069_()) {
            living.m_20301_(living.m_6062_());
            // This is reapplied every tick while the m_20069_ check holds, so the 220-tick effect
            // stays near full length and lasts 220 ticks after the check turns false.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, false, false, false));
        }

        /* ---- Abyssal Anchor (swim speed) ----------- */
        int aa = EnchantmentHelper.m_44836_(
                ModRegistry.ABYSSAL_ANCHOR.get(), living);
        if (aa > 0 && living.m_20069_()) {
            // The amplifier is level − 1, so level 1 gives amplifier 0; the 40-tick duration is
            // topped up each tick while m_20069_ holds.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 40, aa - 1, false, false, false));
        }

        /* ---- Soul Dash (sneak speed bonus) -------- */
        int sd = EnchantmentHelper.m_44836_(
                ModRegistry.SOUL_DASH.get(), living);
        if (sd > 0 && living.m_6047_()) {
            // Unlike Abyssal Anchor, the amplifier is the level itself, so level 1 already gives
            // amplifier 1. The 30 ticks run out shortly after m_6047_ turns false.
            living.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 30, sd, false, false, false));
        }
    }
}
