/*
 * Tests the altar enchantments by posting Forge events directly and reading back the changed
 * damage amounts, effects, health, motion and cooldown data. The static helpers here are shared
 * with the other enchantment tests through static import. ench builds an enchanted stack, at and
 * mob place entities in a level, armed gives a mob a main-hand item, and post fires an event and
 * returns it. hurt returns the damage amount as the handlers leave it. hurtable makes a mob whose
 * own damage call goes through the hurt event, so that secondary hits such as cleave and thorn go
 * through the handlers again.
 */
package com.zenletra.enchantment;

import static org.junit.jupiter.api.Assertions.*;

import static com.zenletra.registry.ModRegistry.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BasicAltarEnchantmentTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        player = Launcher.boot(false).player();
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * pairs must alternate a RegistryObject<Enchantment> and an Integer level. For example,
     * ench(sword, EMBER_SPARK, 1, SERRATED_EDGE, 2) adds two enchantments. A pair list of odd
     * length fails with an index error at pairs[i + 1], and swapped types fail with a
     * ClassCastException.
     */
    static ItemStack ench(Item item, Object... pairs) {
        ItemStack s = new ItemStack(item);
        for (int i = 0; i < pairs.length; i += 2) s.m_41663_(((RegistryObject<Enchantment>) pairs[i]).get(), (Integer) pairs[i + 1]);
        return s;
    }

    /**
     * The position is set before the entity is added to the level, so range searches around the
     * victim find it where the test expects.
     */
    static <T extends Entity> T at(Level level, T e, double x, double y, double z) {
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    static Monster mob(Level level, double x, double y, double z) {
        return at(level, EntityType.f_20566_.m_20615_(level), x, y, z);
    }

    /**
     * Fixes y at 64 and z at 0, so armed mobs stand in line on the x axis with the victims at x 20
     * or 40.
     */
    static Monster armed(Level level, double x, ItemStack weapon) {
        Monster m = mob(level, x, 64, 0);
        m.m_8061_(EquipmentSlot.MAINHAND, weapon);
        return m;
    }

    /**
     * Returns the same event after the bus has run every listener, so callers can read what the
     * handlers changed: amount, cancel flag, charge or speed.
     */
    static <E extends Event> E post(E e) {
        MinecraftForge.EVENT_BUS.post(e);
        return e;
    }

    static float hurt(LivingEntity victim, DamageSource source, float amount) {
        return post(new LivingHurtEvent(victim, source, amount)).getAmount();
    }

    @Test
    void meleeEnchantmentsAddDamageFireEffectsKnockbackAndCleave() {
        Monster attacker = armed(level, 19, ench(Items.f_42393_, EMBER_SPARK, 1, SERRATED_EDGE, 2,
                VENOM_PRICK, 1, BLUNT_FORCE, 1, LIGHT_CLEAVE, 2, CRUDE_IMPACT, 2));
        Monster victim = mob(level, 20, 64, 0), near1 = mob(level, 21, 64, 0), near2 = mob(level, 21, 64, 1);

        // The expected value is the 4 passed in plus two bonuses the weapon's enchantments add.
        // The 1e-4 tolerance absorbs float rounding.
        assertEquals(4f + 0.35f + 0.8f, hurt(victim, DamageSource.m_19370_(attacker), 4f), 1e-4);
        assertTrue(victim.m_6060_() && victim.m_21023_(MobEffects.f_19614_) && victim.m_21023_(MobEffects.f_19597_));
        // The attacker stands at x 19 and the victim at x 20, so a push away from the attacker
        // gives the victim a positive x velocity.
        assertTrue(victim.m_20184_().f_82479_ > 0, "pushed away from the attacker");
        // LIGHT_CLEAVE level 2 at 0.5 per level deals 1 damage to one bystander. Either of the two
        // may be picked, so only the sum of their health is checked: twice the maximum minus 1.
        assertEquals(2 * near1.m_21233_() - 1f, near1.m_21223_() + near2.m_21223_(), 1e-4, "one bystander takes 0.5 per level");
        assertEquals(attacker.m_21233_(), attacker.m_21223_());

        Monster armoured = mob(level, 40, 64, 0);
        armoured.m_8061_(EquipmentSlot.CHEST, new ItemStack(WOOD_CHESTPLATE.get()));
        // The same hit on a mob wearing WOOD_CHESTPLATE comes out 1 higher than the hit on the
        // bare victim.
        assertEquals(4f + 0.35f + 0.8f + 1f, hurt(armoured, DamageSource.m_19370_(attacker), 4f), 1e-4);
    }

    /** A mob hurt as the game hurts it: the hurt event is posted with the hit, and a mob just hurt takes no second hit that tick. */
    static Monster hurtable(Level level, double x) {
        // The hit flag makes every call after the first return false without doing damage. This
        // stops cleave and thorn hits from bouncing between hurtable mobs without end.
        return at(level, new Monster(EntityType.f_20566_, level) {
            boolean hit;
            @Override public boolean m_6469_(DamageSource source, float amount) {
                if (hit) return false;
                hit = true;
                // The vanilla damage logic receives the amount the hurt-event handlers return, not
                // the raw amount.
                return super.m_6469_(source, hurt(this, source, amount));
            }
        }, x, 64, 0);
    }

    @Test
    void cleaveAndThornHitsRunNoEnchantmentsAgain() {
        Monster attacker = armed(level, 19, ench(Items.f_42393_, LIGHT_CLEAVE, 2, VENOM_PRICK, 1, SERRATED_EDGE, 1));
        Monster victim = hurtable(level, 20), near = hurtable(level, 21);
        // Calls the damage method directly so that the victim's hit runs the handlers and the
        // cleave hit on near also runs them. near loses exactly the 1 cleave damage and does not
        // get the checked effect, so the secondary hit does not apply the attacker's weapon
        // enchantments again.
        victim.m_6469_(DamageSource.m_19370_(attacker), 4f);
        assertEquals(near.m_21233_() - 1f, near.m_21223_(), 1e-4);
        assertFalse(near.m_21023_(MobEffects.f_19614_));

        Monster striker = hurtable(level, 39), defender = armed(level, 40, ench(Items.f_42393_, VENOM_PRICK, 1));
        defender.m_8061_(EquipmentSlot.LEGS, ench(Items.f_42482_, THORN_SCRATCH, 2));
        // THORN_SCRATCH fires by chance, so the loop retries for up to 300 hits and stops as soon
        // as the striker loses health. The striker then loses exactly 1 and gets no effect from
        // the defender's VENOM_PRICK weapon.
        for (int i = 0; i < 300 && striker.m_21223_() == striker.m_21233_(); i++) hurt(defender, DamageSource.m_19370_(striker), 1f);
        assertEquals(striker.m_21233_() - 1f, striker.m_21223_(), 1e-4);
        assertFalse(striker.m_21023_(MobEffects.f_19614_));
    }

    @Test
    void smolderingShotFallsBackToTheOffHandBow() {
        Monster shooter = mob(level, 10, 64, 0), victim = mob(level, 20, 64, 0);
        // The shooter holds nothing in the main hand, so the handler has to find the bow in the
        // off hand. The arrow is the direct source and the shooter its owner. Level 2 adds 0.7,
        // taking 5 to 5.7.
        shooter.m_8061_(EquipmentSlot.OFFHAND, ench(Items.f_42411_, SMOLDERING_SHOT, 2));
        assertEquals(5.7f, hurt(victim, new DamageSource("arrow", new Arrow(level, shooter), shooter), 5f), 1e-4);
        assertTrue(victim.m_6060_());
    }

    @Test
    void thermalAndKineticCutOnlyTheirOwnDamageInTheirSlots() {
        Monster victim = mob(level, 20, 64, 0);
        victim.m_8061_(EquipmentSlot.HEAD, ench(Items.f_42480_, THERMAL_PADDING, 2));
        victim.m_8061_(EquipmentSlot.FEET, ench(Items.f_42483_, KINETIC_CUSHION, 2));
        DamageSource fire = new DamageSource("inFire"), blast = new DamageSource("explosion");
        // The fire and explosion flags are set directly on the sources, because the handlers pick
        // the damage type from these flags.
        fire.fire = true;
        blast.explosion = true;
        // THERMAL_PADDING 2 on the head cuts fire damage by 6%: 10 × 0.94 = 9.4. KINETIC_CUSHION
        // counts on the legs but not on the boots, where it cuts the 10 explosion damage to 9.
        assertEquals(10f * 0.94f, hurt(victim, fire, 10f), 1e-4);
        assertEquals(10f, hurt(victim, blast, 10f), 1e-4, "kinetic cushion does not count on boots");
        victim.m_8061_(EquipmentSlot.LEGS, ench(Items.f_42482_, KINETIC_CUSHION, 2));
        assertEquals(9f, hurt(victim, blast, 10f), 1e-4);
    }

    @Test
    void stoneSkinGivesResistanceAtLowHealthOncePerCooldown() {
        Monster victim = mob(level, 20, 64, 0);
        victim.m_8061_(EquipmentSlot.CHEST, ench(Items.f_42481_, STONE_SKIN, 2));
        // The cooldown is stored as gameTime plus 300. A trigger at 1000 stores 1300, so a hit at
        // 1299 is still inside the cooldown. The effect is removed before that hit, so the
        // assertion sees only a new grant. Health 5 passes the low-health check, while full health
        // does not.
        level.gameTime = 1000;
        hurt(victim, new DamageSource("generic"), 1f);
        assertFalse(victim.m_21023_(MobEffects.f_19606_), "not at full health");
        victim.setHealth(5f);
        hurt(victim, new DamageSource("generic"), 1f);
        assertTrue(victim.m_21023_(MobEffects.f_19606_));
        assertEquals(1300L, victim.getPersistentData().m_128454_("stone_skin_cd"));
        victim.m_21195_(MobEffects.f_19606_);
        level.gameTime = 1299;
        hurt(victim, new DamageSource("generic"), 1f);
        assertFalse(victim.m_21023_(MobEffects.f_19606_));
    }

    @Test
    void thornScratchSometimesHurtsTheAttacker() {
        Monster attacker = mob(level, 19, 64, 0), victim = mob(level, 20, 64, 0);
        victim.m_8061_(EquipmentSlot.LEGS, ench(Items.f_42482_, THORN_SCRATCH, 2));
        int hits = 0;
        while (attacker.m_21223_() == attacker.m_21233_() && hits++ < 300) hurt(victim, DamageSource.m_19370_(attacker), 1f);
        assertTrue(hits > 0 && hits < 300);
        assertEquals(attacker.m_21233_() - 1f, attacker.m_21223_(), 1e-4);
    }

    @Test
    void fallAndKnockbackAreReduced() {
        Monster m = mob(level, 20, 64, 0);
        m.m_8061_(EquipmentSlot.FEET, ench(Items.f_42483_, PADDED_LINING, 2, FEATHERWEIGHT, 2, GROUNDING, 1));
        // The three boot enchantments together turn fall distance 5 into 4 and the damage
        // multiplier 1 into 0.94, and cut knockback strength from 0.4 to 0.34.
        LivingFallEvent fall = post(new LivingFallEvent(m, 5f, 1f));
        assertEquals(0.94f, fall.getDamageMultiplier(), 1e-4);
        assertEquals(4f, fall.getDistance(), 1e-4);
        assertEquals(0.34f, post(new LivingKnockBackEvent(m, 0.4f)).getStrength(), 1e-4);
    }

    @Test
    void wornArmourGivesEffectsEveryTwentyTicks() {
        Monster m = mob(level, 20, -10, 0);
        level.m_46597_(new BlockPos(20, 0, 0), Blocks.f_50652_.m_49966_());
        m.m_8061_(EquipmentSlot.FEET, ench(Items.f_42483_, SWIFT_STRIDE, 1, FEATHERWEIGHT, 2));
        m.m_8061_(EquipmentSlot.HEAD, ench(Items.f_42480_, GLOW_SIGHT, 1));
        m.sprinting = true;
        // With tick count 1 no effect is given, and with tick count 20 all three are given, so the
        // armour effects run only on certain ticks.
        m.f_19797_ = 1;
        post(new LivingEvent.LivingUpdateEvent(m));
        assertFalse(m.m_21023_(MobEffects.f_19596_));
        m.f_19797_ = 20;
        post(new LivingEvent.LivingUpdateEvent(m));
        assertTrue(m.m_21023_(MobEffects.f_19596_) && m.m_21023_(MobEffects.f_19603_) && m.m_21023_(MobEffects.f_19611_));
    }

    @Test
    void airPocketRefillsAirUnderwaterWithItsCooldown() {
        Monster m = mob(level, 20, 64, 0);
        // The water block at y 65 is placed where the mob at y 64 is expected to be underwater.
        level.m_46597_(new BlockPos(20, 65, 0), Blocks.f_49990_.m_49966_());
        m.m_8061_(EquipmentSlot.HEAD, ench(Items.f_42480_, AIR_POCKET, 2));
        m.m_20301_(10);
        level.gameTime = 100;
        post(new LivingEvent.LivingUpdateEvent(m));
        // At gameTime 100, AIR_POCKET 2 raises the air supply from 10 to 60 and stores a cooldown
        // of 700, which is 100 + 600. A second update at the same time leaves the air at 10.
        assertEquals(60, m.m_20146_());
        assertEquals(700L, m.getPersistentData().m_128454_("air_pocket_cd"));
        m.m_20301_(10);
        post(new LivingEvent.LivingUpdateEvent(m));
        assertEquals(10, m.m_20146_(), "still cooling down");
    }

    @Test
    void quickSwingFlintFinderAndRecoilString() {
        player.m_8061_(EquipmentSlot.MAINHAND, ench(Items.f_42394_, QUICK_SWING, 2, FLINT_FINDER, 3));
        // QUICK_SWING 2 raises break speed 2 to 2.2.
        assertEquals(2.2f, post(new PlayerEvent.BreakSpeed(player, 2f)).getNewSpeed(), 1e-4);

        BlockPos pos = new BlockPos(5, 64, 5);
        // Breaking the first block drops nothing near the position, while breaking the second
        // drops the checked item. FLINT_FINDER acts only for a certain block.
        post(new BlockEvent.BreakEvent(level, pos, Blocks.f_50493_.m_49966_(), player, 0));
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).isEmpty());
        post(new BlockEvent.BreakEvent(level, pos, Blocks.f_49994_.m_49966_(), player, 0));
        assertTrue(level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1)).stream()
                .anyMatch(e -> e.m_32055_().m_150930_(Items.f_42484_)));

        ItemStack bow = ench(Items.f_42411_, RECOIL_STRING, 2);
        // RECOIL_STRING 2 adds 2 to the charge, so 5 becomes 7. The charge of 19 would reach 21
        // but comes back as 20, so the result is capped there.
        assertEquals(7, post(new ArrowLooseEvent(player, bow, 5)).getCharge());
        assertEquals(20, post(new ArrowLooseEvent(player, bow, 19)).getCharge());
    }

    @Test
    void levelZeroAndClientSideDoNothing() {
        Monster victim = mob(level, 20, 64, 0);
        // A plain sword changes nothing, showing that a level of zero does nothing.
        assertEquals(4f, hurt(victim, DamageSource.m_19370_(armed(level, 19, new ItemStack(Items.f_42393_))), 4f));
        assertFalse(victim.m_6060_());

        // On a ClientLevel the handlers leave both the damage and the victim alone, even with
        // EMBER_SPARK and VENOM_PRICK at level 2.
        ClientLevel client = new ClientLevel(Level.f_46428_);
        Monster cVictim = mob(client, 20, 64, 0);
        assertEquals(4f, hurt(cVictim, DamageSource.m_19370_(armed(client, 19, ench(Items.f_42393_, EMBER_SPARK, 2, VENOM_PRICK, 2))), 4f));
        assertFalse(cVictim.m_6060_() || cVictim.m_21023_(MobEffects.f_19614_));
    }
}
