/*
 * Tests the armour-set and weapon handlers for the zenletra item families by posting the game's
 * events on the Forge bus. boot places the player at the origin with health 10 and a second player
 * 3 blocks along x. hit makes the player damage that second player, wear equips the first n pieces
 * of a family, tick posts an update, and dieAndRespawn replays a death. Within a test,
 * level.entities keeps every drop and bolt, and player.received keeps every message, so later
 * counts include earlier steps.
 */
package com.zenletra.enchantment;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The equipment handlers as the game drives them: events posted on the Forge bus. */
class EquipmentHandlerTest {
    /**
     * Order matters for wear: three pieces mean helmet, chestplate and leggings, leaving the feet
     * slot for a test to fill with another tier.
     */
    private static final String[] SET = {"helmet", "chestplate", "leggings", "boots"};
    private Launcher.Boot boot;
    private ServerLevel level;
    private ServerPlayer player, other;

    @BeforeEach
    void boot() throws Exception {
        boot = Launcher.boot(false);
        player = boot.player();
        level = (ServerLevel) player.f_19853_;
        player.m_6034_(0, 64, 0);
        other = new ServerPlayer(boot.server(), level, new GameProfile(UUID.randomUUID(), "Other"));
        other.m_6034_(3, 64, 0);
        level.m_7967_(other);
        // Health starts at 10, below the maximum, so that lifesteal gains show. For example, 10
        // becomes 10.4 after one sky-sword hit.
        player.setHealth(10);
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("zenletra", id)); }

    /**
     * Each piece goes into the slot its ArmorItem reports. pieces above 4 overrun SET, and a
     * family name without armour items fails at the cast.
     */
    static void wear(Player p, String family, int pieces) {
        for (int i = 0; i < pieces; i++) {
            Item piece = item(family + "_" + SET[i]);
            p.m_8061_(((ArmorItem) piece).m_40402_(), new ItemStack(piece));
        }
    }

    static void hold(Player p, String id) { p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(item(id))); }

    static LivingHurtEvent hurt(LivingEntity victim, DamageSource source, float amount) {
        LivingHurtEvent e = new LivingHurtEvent(victim, source, amount);
        MinecraftForge.EVENT_BUS.post(e);
        return e;
    }

    LivingHurtEvent hit(float amount) { return hurt(other, DamageSource.m_19370_(player), amount); }

    static void tick(Player p) { MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(p)); }

    /**
     * The bus returns true when a listener cancels the event, so true means the strike is
     * cancelled.
     */
    boolean struck(Player p) { return MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(p, EntityType.f_20465_.m_20615_(level))); }

    /**
     * Returns the first bolt found after each hit, or null after tries hits. Bolts stay in
     * level.entities, so a bolt from an earlier hit in the same test would be returned at once.
     */
    LightningBolt boltAfterHits(int tries) {
        for (int i = 0; i < tries; i++) {
            hit(1);
            for (var e : level.entities) if (e instanceof LightningBolt b) return b;
        }
        return null;
    }

    static void assertEffects(Player p, boolean expected, MobEffect... effects) {
        for (MobEffect e : effects) assertEquals(expected, p.m_21023_(e), String.valueOf(e));
    }

    // ---- Cryoide: any regular piece cuts freeze damage; any piece weakens in the Nether ----
    @Test
    void cryoideWeaponSlowsAndOneRegularPieceCutsFreeze() {
        hold(player, "cryoide_axe");
        hit(4);
        assertTrue(other.m_21023_(MobEffects.f_19597_));
        // Without a regular cryoide piece, freeze damage of 10 is not cut. The super helmet does
        // not change that, but regular boots cut it to 2. Fire damage stays 10 even with the boots
        // on.
        assertEquals(10f, hurt(player, DamageSource.f_146701_, 10).getAmount());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(item("super_cryoide_helmet")));
        assertEquals(10f, hurt(player, DamageSource.f_146701_, 10).getAmount(), "super pieces give no cut");
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(item("cryoide_boots")));
        assertEquals(2f, hurt(player, DamageSource.f_146701_, 10).getAmount(), 1e-4);
        assertEquals(10f, hurt(player, DamageSource.f_19307_, 10).getAmount());
    }

    @Test
    void anyCryoidePieceWeakensInTheNetherOnly() {
        player.m_8061_(EquipmentSlot.LEGS, new ItemStack(item("super_cryoide_leggings")));
        tick(player);
        assertFalse(player.m_21023_(MobEffects.f_19613_));
        // Moves the player into the level keyed Level.f_46429_ from the booted server, and only
        // after that move does the tick give the effect.
        player.m_8999_(boot.levels().get(Level.f_46429_), 0, 64, 0, 0, 0);
        tick(player);
        assertTrue(player.m_21023_(MobEffects.f_19613_));
    }

    // ---- Infernal ----
    @Test
    void infernalWeaponIgnitesAndOnePieceCutsFire() {
        hold(player, "infernal_sword");
        hit(4);
        assertTrue(other.m_6060_());
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(item("super_infernal_chestplate")));
        assertEquals(10f, hurt(player, DamageSource.f_19307_, 10).getAmount(), "super pieces give no cut");
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(item("infernal_helmet")));
        assertEquals(2f, hurt(player, DamageSource.f_19307_, 10).getAmount(), 1e-4);
        assertEquals(10f, hurt(player, DamageSource.f_146701_, 10).getAmount());
    }

    @Test
    void anyInfernalPieceWeakensInRainOnly() {
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(item("super_infernal_boots")));
        tick(player);
        assertFalse(player.m_21023_(MobEffects.f_19613_));
        // Only the raining flag changes between the two ticks.
        level.raining = true;
        tick(player);
        assertTrue(player.m_21023_(MobEffects.f_19613_));
    }

    // ---- Jolted ----
    @Test
    void joltedWeaponCallsLightningOnTheVictim() {
        hold(player, "jolted_sword");
        // At 3% per hit, the chance of no bolt in 1500 hits is 0.97^1500, far below one in a
        // billion, so the test does not flake. The bolt must appear at the victim's block
        // position.
        LightningBolt bolt = boltAfterHits(1500);
        assertNotNull(bolt, "3% per hit over 1500 hits");
        assertEquals(other.m_142538_(), bolt.m_142538_());
    }

    @Test
    void joltedPieceCutsLightningAndBuffsInRain() {
        wear(player, "jolted", 1);
        // One jolted piece cuts the checked damage from 10 to 2.
        assertEquals(2f, hurt(player, DamageSource.f_19306_, 10).getAmount(), 1e-4);
        tick(player);
        assertEffects(player, false, MobEffects.f_19606_, MobEffects.f_19598_);
        level.raining = true;
        tick(player);
        assertEffects(player, true, MobEffects.f_19606_, MobEffects.f_19598_);
    }

    // ---- Sky and Super Sky ----
    @Test
    void skyWeaponsLifestealAndKnockBack() {
        hold(player, "sky_sword");
        hit(10);
        // The sky sword heals 0.4 from a 10-damage hit, taking 10 to 10.4. The super sky axe adds
        // 0.6 more on the next hit, taking 10.4 to 11.0.
        assertEquals(10.4f, player.m_21223_(), 1e-4);
        assertTrue(other.m_20184_().f_82479_ > 0, "pushed away from the attacker");
        hold(player, "super_sky_axe");
        hit(10);
        assertEquals(11.0f, player.m_21223_(), 1e-4);
    }

    @Test
    void fullSkySetsCancelLightningAndItsDamage() {
        wear(player, "sky", 3);
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(item("super_sky_boots")));
        // Three sky pieces with super sky boots count as no set, so neither the strike nor the
        // damage is cancelled. Four sky pieces cancel both, and a full super sky set cancels the
        // damage too.
        assertFalse(struck(player), "mixed tiers are no set");
        assertFalse(hurt(player, DamageSource.f_19306_, 5).isCanceled());
        wear(player, "sky", 4);
        assertTrue(struck(player));
        assertTrue(hurt(player, DamageSource.f_19315_, 5).isCanceled());
        wear(player, "super_sky", 4);
        assertTrue(hurt(player, DamageSource.f_19306_, 5).isCanceled());
    }

    @Test
    void fullSkySetClearsLevitationAndSuperSkyBuffs() {
        // The effect given here lasts 200 ticks, so only the full set can have removed it by the
        // second tick.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 200, 0));
        wear(player, "sky", 3);
        tick(player);
        assertTrue(player.m_21023_(MobEffects.f_19620_), "partial set");
        wear(player, "sky", 4);
        tick(player);
        assertFalse(player.m_21023_(MobEffects.f_19620_));
        assertEffects(player, false, MobEffects.f_19596_, MobEffects.f_19606_);
        wear(player, "super_sky", 4);
        tick(player);
        assertEffects(player, true, MobEffects.f_19596_, MobEffects.f_19606_);
    }

    // ---- Solar and Super Solar ----
    @Test
    void solarWeaponsIgniteAndHitHarderByDay() {
        hold(player, "solar_sword");
        // At dayTime 14000 the solar sword still sets the target on fire but adds no damage. At
        // 1000 the super solar axe adds 15%, taking 10 to 11.5.
        level.dayTime = 14000;
        assertEquals(10f, hit(10).getAmount());
        assertTrue(other.m_6060_());
        level.dayTime = 1000;
        hold(player, "super_solar_axe");
        assertEquals(11.5f, hit(10).getAmount(), 1e-4);
    }

    @Test
    void fullSolarSetClearsBlindnessAndRegeneratesByDay() {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
        wear(player, "super_solar", 3);
        tick(player);
        assertTrue(player.m_21023_(MobEffects.f_19610_), "partial set");
        // wear with four pieces replaces all three super pieces, giving a full regular solar set.
        wear(player, "solar", 4);
        level.dayTime = 14000;
        tick(player);
        assertFalse(player.m_21023_(MobEffects.f_19610_));
        assertFalse(player.m_21023_(MobEffects.f_19605_));
        level.dayTime = 1000;
        tick(player);
        assertTrue(player.m_21023_(MobEffects.f_19605_));
    }

    // ---- Super Cryoide ----
    @Test
    void superCryoideSetAndWeapon() {
        hold(player, "super_cryoide_sword");
        hit(10);
        assertTrue(other.m_21023_(MobEffects.f_19597_));
        // The super cryoide sword heals 1 from a 10-damage hit, taking 10 to 11.
        assertEquals(11f, player.m_21223_(), 1e-4);
        wear(other, "super_cryoide", 3);
        assertFalse(hurt(other, DamageSource.f_146701_, 5).isCanceled());
        tick(other);
        assertEffects(other, false, MobEffects.f_19596_, MobEffects.f_19606_);
        wear(other, "super_cryoide", 4);
        LivingHurtEvent e = hurt(other, DamageSource.f_146701_, 5);
        assertTrue(e.isCanceled());
        tick(other);
        assertEffects(other, true, MobEffects.f_19596_, MobEffects.f_19606_);
    }

    // ---- Super Infernal ----
    @Test
    void superInfernalSetAndWeapon() {
        hold(player, "super_infernal_axe");
        hit(10);
        assertTrue(other.m_6060_());
        assertEquals(11f, player.m_21223_(), 1e-4);
        wear(other, "super_infernal", 3);
        assertFalse(hurt(other, DamageSource.f_19308_, 5).isCanceled());
        tick(other);
        assertTrue(other.m_6060_(), "partial set");
        wear(other, "super_infernal", 4);
        assertTrue(hurt(other, DamageSource.f_19308_, 5).isCanceled());
        // The full super infernal set cancels only its own damage source, not freeze damage.
        assertFalse(hurt(other, DamageSource.f_146701_, 5).isCanceled());
        tick(other);
        assertFalse(other.m_6060_());
        assertEffects(other, true, MobEffects.f_19607_, MobEffects.f_19600_, MobEffects.f_19598_);
    }

    // ---- Super Jolted ----
    @Test
    void superJoltedWeaponLifestealsAndCallsLightning() {
        hold(player, "super_jolted_sword");
        hit(10);
        assertEquals(11f, player.m_21223_(), 1e-4);
        LightningBolt bolt = boltAfterHits(500);
        assertNotNull(bolt, "10% per hit over 500 hits");
        assertEquals(other.m_142538_(), bolt.m_142538_());
    }

    @Test
    void fullSuperJoltedSetCancelsLightningAndBuffs() {
        wear(player, "super_jolted", 3);
        assertFalse(struck(player));
        tick(player);
        assertEffects(player, false, MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19603_);
        wear(player, "super_jolted", 4);
        assertTrue(struck(player));
        tick(player);
        assertEffects(player, true, MobEffects.f_19596_, MobEffects.f_19598_, MobEffects.f_19603_);
    }

    // ---- Void and Super Void ----
    @Test
    void voidWeaponsLifestealAndTeleportTheVictim() {
        hold(player, "void_sword");
        hit(10);
        assertEquals(10.3f, player.m_21223_(), 1e-4);
        hold(player, "super_void_axe");
        // Zero-damage hits are repeated until the victim's x moves from 3. After that the victim
        // must stay within 3 blocks of its old x and z and between y 62 and 65.
        for (int i = 0; i < 300 && other.m_20185_() == 3; i++) hit(0);
        assertNotEquals(3.0, other.m_20185_(), "15% per hit over 300 hits");
        assertTrue(Math.abs(other.m_20185_() - 3) <= 3 && Math.abs(other.m_20189_()) <= 3);
        assertTrue(other.m_20186_() >= 62 && other.m_20186_() <= 65);
    }

    @Test
    void fullVoidSetCancelsVoidDamage() {
        wear(player, "void", 3);
        assertFalse(hurt(player, DamageSource.f_19317_, 5).isCanceled());
        wear(player, "void", 4);
        assertTrue(hurt(player, DamageSource.f_19317_, 5).isCanceled());
        assertFalse(hurt(player, DamageSource.f_19306_, 5).isCanceled());
    }

    @Test
    void superVoidSetKeepsInventoryAndArmourOnVoidDeathOnly() {
        Item ingot = item("void_ingot");
        // The ingot lands in slot 0 of the empty inventory, which the checks at slot 0 rely on.
        player.m_150109_().m_36054_(new ItemStack(ingot));
        wear(player, "super_void", 3);
        ServerPlayer respawned = dieAndRespawn(DamageSource.f_19317_);
        assertTrue(respawned.m_150109_().m_8020_(0).m_41619_(), "partial set");
        // A partial set saves nothing, so the ingot and three armour pieces give 4 ground items.
        assertEquals(4, ground().size());

        player.m_150109_().m_36054_(new ItemStack(ingot));
        wear(player, "super_void", 4);
        respawned = dieAndRespawn(DamageSource.f_19317_);
        assertTrue(respawned.m_150109_().m_8020_(0).m_150930_(ingot));
        assertTrue(respawned.m_6844_(EquipmentSlot.HEAD).m_150930_(item("super_void_helmet")));
        // Still 4 ground items, so the full-set void death added no drops.
        assertEquals(4, ground().size());
        assertTrue(player.received.stream().anyMatch(c -> c.getString().equals("[Void Armor] Void protection activated! Your items were saved!")));
        // the kept inventory is used up by that respawn
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(other, player, true));
        assertTrue(other.m_150109_().m_8020_(0).m_41619_());

        wear(player, "super_void", 4);
        assertTrue(dieAndRespawn(DamageSource.f_19306_).m_6844_(EquipmentSlot.HEAD).m_41619_());
        // A non-void death keeps nothing and drops the 4 armour pieces, bringing the total to 8.
        assertEquals(8, ground().size());
    }

    @Test
    void standardVoidSetKeepsAQuarterOfVoidDeathsAndAMixedSetNone() {
        int saved = 0;
        for (int i = 0; i < 200; i++) {
            wear(player, "void", 4);
            if (!dieAndRespawn(DamageSource.f_19317_).m_6844_(EquipmentSlot.HEAD).m_41619_()) saved++;
        }
        // The bounds 10 and 100 of 200 bracket a rate of about one in four. Each saved death sends
        // one message, and each other death drops four armour pieces.
        assertTrue(saved > 10 && saved < 100, "saved " + saved + " of 200");
        assertEquals(saved, player.received.size());
        assertEquals(4 * (200 - saved), ground().size());

        for (int i = 0; i < 50; i++) {
            wear(player, "void", 4);
            // Swapping in the super helmet makes a mixed set, and all 50 void deaths then lose the
            // helmet.
            player.m_8061_(EquipmentSlot.HEAD, new ItemStack(item("super_void_helmet")));
            assertTrue(dieAndRespawn(DamageSource.f_19317_).m_6844_(EquipmentSlot.HEAD).m_41619_());
        }
    }

    private List<ItemEntity> ground() {
        return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    /** A death in the game's order: the death event, the inventory emptied into the drops, the drops event (they land unless it is cancelled), the respawn's Clone. */
    private ServerPlayer dieAndRespawn(DamageSource source) {
        // The same player object dies in every call, and wear refills its slots between deaths.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(player, source));
        List<ItemEntity> drops = new ArrayList<>();
        Inventory inventory = player.m_150109_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (!inventory.m_8020_(i).m_41619_()) drops.add(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), inventory.m_8020_(i)));
            // The slot is cleared after its stack goes into an ItemEntity, so the next death
            // starts with an empty inventory.
            inventory.m_6836_(i, ItemStack.f_41583_);
        }
        // Drops reach the level only when the drops event is not cancelled. The ground counts in
        // the tests depend on this.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(player, source, drops))) drops.forEach(level::m_7967_);
        ServerPlayer fresh = new ServerPlayer(boot.server(), level, new GameProfile(player.m_142081_(), "Player"));
        // wasDeath is true, so the handlers treat this clone as a death respawn.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, player, true));
        return fresh;
    }
}
