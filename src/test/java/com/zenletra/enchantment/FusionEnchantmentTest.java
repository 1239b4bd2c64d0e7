/*
 * Drives the mod's fusion enchantments through posted game events on one booted server level and
 * checks what they change. Each test gives an enchanted stack to an attacker, a wearer or the
 * booted player, posts a hurt, death, fall, break or update event, and then reads the returned
 * damage, health, motion, effects, drops or the event's own result. The player and level are
 * fetched again from a new boot before every test. The last test repeats an attack on a client
 * level and expects no fire from it.
 */
package com.zenletra.enchantment;

import static com.zenletra.enchantment.BasicAltarEnchantmentTest.*;
import static org.junit.jupiter.api.Assertions.*;

import static com.zenletra.registry.ModRegistry.*;
import net.minecraft.client.multiplayer.ClientLevel;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FusionEnchantmentTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        player = Launcher.boot(false).player();
        // The level is taken from the booted player instead of being looked up, so posted events,
        // spawned mobs and the player all share one world.
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * Uses the state that is at pos right now, the booted player as breaker and 0 experience, and
     * returns the posted event so tests can read whether it was cancelled and how much experience
     * it gives.
     */
    private BlockEvent.BreakEvent breakBlock(BlockPos pos) {
        return post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player, 0));
    }

    @Test
    void infernalStrikeIgnitesThenBoostsAndVenomousEdgePoisons() {
        Monster attacker = armed(level, 19, ench(Items.f_42393_, INFERNAL_STRIKE, 2, VENOMOUS_EDGE, 1));
        Monster victim = mob(level, 20, 64, 0);
        // The first hit returns the full 10 while it sets the victim alight and adds an effect.
        assertEquals(10f, hurt(victim, DamageSource.m_19370_(attacker), 10f));
        assertTrue(victim.m_6060_() && victim.m_21023_(MobEffects.f_19614_));
        // The second hit lands on a victim that is already burning and returns 13, which is 10 ×
        // 1.3.
        assertEquals(13f, hurt(victim, DamageSource.m_19370_(attacker), 10f), 1e-4);
    }

    @Test
    void holyRadianceSmitesUndeadOnly() {
        Monster attacker = armed(level, 19, ench(Items.f_42393_, HOLY_RADIANCE, 2));
        // The second skeleton is two blocks from the first and is never hit directly, so any
        // damage or effect it shows has to come from a spread around the struck one.
        WitherSkeleton undead = at(level, new WitherSkeleton(null, level), 20, 64, 0), nearUndead = at(level, new WitherSkeleton(null, level), 22, 64, 0);
        Monster living = mob(level, 21, 64, 1);
        // Against undead, 5 damage becomes 12.
        assertEquals(12f, hurt(undead, DamageSource.m_19370_(attacker), 5f), 1e-4);
        assertTrue(undead.m_21023_(MobEffects.f_19619_));
        // nearUndead drops to 16 without being hit, while the non-undead mob standing between the
        // two skeletons keeps 20.
        assertEquals(16f, nearUndead.m_21223_());
        assertTrue(nearUndead.m_21023_(MobEffects.f_19619_));
        assertEquals(20f, living.m_21223_());
        // The same 5 damage reaches the living mob unchanged.
        assertEquals(5f, hurt(living, DamageSource.m_19370_(attacker), 5f));
    }

    @Test
    void vortexCleavePullsMobsTowardTheAttacker() {
        Monster attacker = armed(level, 19, ench(Items.f_42393_, VORTEX_CLEAVE, 1));
        // The attacker is at x=19 and the victim at x=20; near is 1.5 blocks past the victim and
        // far is 10 blocks past it.
        Monster victim = mob(level, 20, 64, 0), near = mob(level, 21.5, 64, 0), far = mob(level, 30, 64, 0);
        hurt(victim, DamageSource.m_19370_(attacker), 1f);
        // near is pulled toward the attacker along negative x by 0.35 and lifted by 0.1.
        assertEquals(-0.35, near.m_20184_().f_82479_, 1e-6);
        assertEquals(0.1, near.m_20184_().f_82480_, 1e-6);
        // near must also have its f_19864_ flag set, and the struck victim moves toward negative x
        // as well.
        assertTrue(near.f_19864_ && victim.m_20184_().f_82479_ < 0);
        // far, 10 blocks from the victim, gets no x motion, so the pull stops short of that
        // distance.
        assertEquals(0.0, far.m_20184_().f_82479_);
    }

    @Test
    void thunderburstArrowSplashesBurningDamageAround() {
        Monster shooter = armed(level, 10, ench(Items.f_42411_, THUNDERBURST, 1));
        Monster victim = mob(level, 20, 64, 0), near = mob(level, 22, 64, 0);
        // The source is an arrow owned by the shooter, and the enchanted stack is on the shooter
        // rather than on the arrow.
        hurt(victim, new DamageSource("arrow", new Arrow(level, shooter), shooter), 4f);
        // near, 2 blocks from the victim, loses 3 health and catches fire.
        assertEquals(17f, near.m_21223_());
        assertTrue(near.m_6060_());
        // Both the victim and the shooter keep 20, so neither is hit by the splash.
        assertEquals(20f, victim.m_21223_());
        assertEquals(20f, shooter.m_21223_());
    }

    @Test
    void armourWardsFireAndBlastsAndDeflectsArrows() {
        Monster wearer = mob(level, 20, 64, 0), shooter = mob(level, 10, 64, 0);
        // A single chest stack carries all three enchantments, at levels 2, 2 and 4.
        wearer.m_8061_(EquipmentSlot.CHEST, ench(Items.f_42481_, BLAZE_WARD, 2, BLAST_ABSORPTION, 2, DEFLECTING_PLATING, 4));
        DamageSource fire = new DamageSource("inFire"), blast = new DamageSource("explosion");
        // The flags are set by hand on the plain sources so that each one counts as fire or
        // explosion damage.
        fire.fire = true;
        blast.explosion = true;
        // Fire damage of 10 comes back as 5.6 and also adds two effects to the wearer.
        assertEquals(5.6f, hurt(wearer, fire, 10f), 1e-4);
        assertTrue(wearer.m_21023_(MobEffects.f_19607_) && wearer.m_21023_(MobEffects.f_19596_));
        // Blast damage of 10 comes back as 5 and adds a further effect.
        assertEquals(5f, hurt(wearer, blast, 10f), 1e-4);
        assertTrue(wearer.m_21023_(MobEffects.f_19617_));

        Arrow arrow = new Arrow(level, shooter);
        // An arrow hit is cancelled outright rather than reduced.
        assertTrue(post(new LivingHurtEvent(wearer, new DamageSource("arrow", arrow, shooter), 4f)).isCanceled());
        // The arrow is sent back along negative x at 1.5, toward the shooter at x=10, and the
        // wearer becomes its owner.
        assertEquals(-1.5, arrow.m_20184_().f_82479_, 1e-6);
        assertSame(wearer, arrow.owner);
    }

    @Test
    void leechingBladeHealsThePlayerKiller() {
        player.m_8061_(EquipmentSlot.MAINHAND, ench(Items.f_42393_, LEECHING_BLADE, 2));
        player.setHealth(10f);
        post(new LivingDeathEvent(mob(level, 5, 64, 0), DamageSource.m_19370_(player)));
        // A kill by the player, made at 10 health, leaves the player at 16, so it heals 6 at level
        // 2.
        assertEquals(16f, player.m_21223_());
        player.setHealth(10f);
        // The same kill credited to a mob heals the player nothing.
        post(new LivingDeathEvent(mob(level, 5, 64, 0), DamageSource.m_19370_(mob(level, 6, 64, 0))));
        assertEquals(10f, player.m_21223_(), "only a player killer counts");
    }

    @Test
    void aegisStrideCutsFallDamageAndGivesSpeedAfterLongFalls() {
        Monster m = mob(level, 20, 64, 0);
        m.m_8061_(EquipmentSlot.FEET, ench(Items.f_42483_, AEGIS_STRIDE, 2));
        // A 5-block fall with multiplier 1 comes back with multiplier 0.3, and the same event adds
        // an effect.
        assertEquals(0.3f, post(new LivingFallEvent(m, 5f, 1f)).getDamageMultiplier(), 1e-4);
        assertTrue(m.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void moltenTouchSmeltsDropsThroughTheLevelsRecipes() {
        player.m_8061_(EquipmentSlot.MAINHAND, ench(Items.f_42395_, MOLTEN_TOUCH, 1));
        // The level's recipe list holds the only recipe used here, and dirt has none; the dirt
        // break relies on that.
        level.m_7465_().add(new SmeltingRecipe(Ingredient.m_43929_(RAW_ENERGY_BLOCK_ITEM.get()), new ItemStack(Items.f_42416_)));
        BlockPos ore = new BlockPos(3, 64, 3), dirt = new BlockPos(6, 64, 6);
        level.m_46597_(ore, RAW_ENERGY_BLOCK.get().m_49966_());
        level.m_46597_(dirt, Blocks.f_50493_.m_49966_());
        // The ore break is cancelled, the block is set to air, and the smelted output is dropped
        // at that spot.
        assertTrue(breakBlock(ore).isCanceled());
        assertTrue(level.m_8055_(ore).m_60795_());
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(ore)).stream().anyMatch(i -> i.m_32055_().m_150930_(Items.f_42416_)));
        assertFalse(breakBlock(dirt).isCanceled(), "nothing to smelt: the break goes on");
        // Dirt stays in place, so the uncancelled break is left to remove it.
        assertFalse(level.m_8055_(dirt).m_60795_());

        // The drops of this block mix a smeltable item with an unsmeltable one, which checks that
        // only the first is converted and that drop order is kept.
        Block mixed = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_)) {
            @Override public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
                return List.of(new ItemStack(RAW_ENERGY_BLOCK_ITEM.get()), new ItemStack(Items.f_42484_));
            }
        };
        BlockPos at = new BlockPos(9, 64, 9);
        level.m_46597_(at, mixed.m_49966_());
        assertTrue(post(new BlockEvent.BreakEvent(level, at, mixed.m_49966_(), player, 3)).isCanceled());
        assertEquals(List.of(Items.f_42416_, Items.f_42484_), level.m_45976_(ItemEntity.class, new AABB(at)).stream().map(i -> i.m_32055_().m_41720_()).toList());
        // The break is cancelled, so the event's experience of 3 must appear as orbs that add up
        // to 3.
        assertEquals(3, level.m_45976_(ExperienceOrb.class, new AABB(at)).stream().mapToInt(o -> o.value).sum());
    }

    @Test
    void timbersHarvestFellsLogsAboveAndExcavatorsFortuneAddsExperience() {
        Block log = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_));
        // The new block is added to the f_13106_ tag so that a column of it counts for felling.
        BlockTags.f_13106_.values.add(log);
        // Eleven blocks are stacked, from y=64 to y=74.
        for (int y = 64; y <= 74; y++) level.m_46597_(new BlockPos(0, y, 8), log.m_49966_());
        player.m_8061_(EquipmentSlot.MAINHAND, ench(Items.f_42396_, TIMBERS_HARVEST, 1, EXCAVATORS_FORTUNE, 4));
        // Breaking the base gives 8 experience with the level 4 enchantment.
        assertEquals(8, breakBlock(new BlockPos(0, 64, 8)).getExpToDrop());
        // The eight blocks from y=65 to y=72 are cleared, and y=73 is left standing, so the
        // felling stops after eight.
        for (int y = 65; y <= 72; y++) assertTrue(level.m_8055_(new BlockPos(0, y, 8)).m_60795_(), "y=" + y);
        assertSame(log, level.m_8055_(new BlockPos(0, 73, 8)).m_60734_());

        // With this ability flag set, the next break counts as a creative break: it gives 0
        // experience and fells nothing above.
        player.m_150110_().f_35937_ = true;
        assertEquals(0, breakBlock(new BlockPos(0, 73, 8)).getExpToDrop());
        assertSame(log, level.m_8055_(new BlockPos(0, 74, 8)).m_60734_(), "creative breaks are skipped");
    }

    @Test
    void underwaterAndSneakingArmourEffects() {
        Monster m = mob(level, 20, 64, 0);
        // The block at the mob's own position is changed before the update, and the mob is made to
        // crouch, so both conditions are in place when the handlers run.
        level.m_46597_(new BlockPos(20, 64, 0), Blocks.f_49990_.m_49966_());
        m.m_8061_(EquipmentSlot.HEAD, ench(Items.f_42480_, GRAVEBOUND, 1));
        m.m_8061_(EquipmentSlot.FEET, ench(Items.f_42483_, ABYSSAL_ANCHOR, 2, SOUL_DASH, 1));
        m.m_20301_(10);
        m.crouching = true;
        post(new LivingEvent.LivingUpdateEvent(m));
        // A single update raises air from 10 to 300 and adds three effects.
        assertEquals(300, m.m_20146_());
        assertTrue(m.m_21023_(MobEffects.f_19611_) && m.m_21023_(MobEffects.f_19593_) && m.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void clientSideDoesNothing() {
        ClientLevel client = new ClientLevel(Level.f_46428_);
        Monster victim = mob(client, 20, 64, 0);
        hurt(victim, DamageSource.m_19370_(armed(client, 19, ench(Items.f_42393_, INFERNAL_STRIKE, 3))), 1f);
        // The attack on the client level sets no fire, even with the enchantment at level 3.
        assertFalse(victim.m_6060_());
    }
}
