/*
 * Equips the booted player with zenletra armour by family name and runs armour ticks to check set
 * bonuses: flight and effects for astral sets, a removed effect and full air for cloud sets,
 * lightning for copper in a storm, an effect for emerald, and durability loss for wood. The tests
 * expect a bonus only while four pieces of one family are worn, and they show this by swapping or
 * removing one piece. The last test checks wood armour names and texture paths against the
 * resource manager.
 */
package com.zenletra.item;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Armour ticks as Forge drives them: onArmorTick for each worn piece, every tick. */
class ArmorTickTest {
    /**
     * Slot order used by wear, so a count below 4 leaves the later slots as they were, starting
     * with boots.
     */
    private static final String[] SET = {"helmet", "chestplate", "leggings", "boots"};
    private Launcher.Boot boot;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void boot() throws Exception {
        boot = Launcher.boot(false);
        player = boot.player();
        level = (ServerLevel) player.f_19853_;
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("zenletra", id)); }

    /**
     * Each piece goes into the slot its ArmorItem reports; with 3 pieces, whatever is already in
     * the feet slot stays there.
     */
    static void wear(Player p, String family, int pieces) {
        for (int i = 0; i < pieces; i++) {
            Item piece = item(family + "_" + SET[i]);
            p.m_8061_(((ArmorItem) piece).m_40402_(), new ItemStack(piece));
        }
    }

    static void armourTick(Player p) {
        // Empty stacks are skipped, so a removed piece gets no tick.
        for (ItemStack s : p.m_6168_()) if (!s.m_41619_()) s.m_41720_().onArmorTick(s, p.f_19853_, p);
    }

    long bolts() { return level.entities.stream().filter(e -> e instanceof LightningBolt).count(); }

    @Test
    void fullAstralSetsGrantFlightAndEffectsUntilAPieceComesOff() {
        wear(player, "astral", 3);
        // Charged boots take the place of the fourth astral piece.
        player.m_8061_(EquipmentSlot.FEET, new ItemStack(item("charged_astral_boots")));
        armourTick(player);
        assertFalse(player.m_150110_().f_35936_, "charged pieces do not complete an astral set");
        assertFalse(player.m_21023_(MobEffects.f_19600_));
        // Wearing all four pieces swaps the charged boots for plain astral boots.
        wear(player, "astral", 4);
        armourTick(player);
        assertTrue(player.m_150110_().f_35936_);
        for (MobEffect e : new MobEffect[] {MobEffects.f_19607_, MobEffects.f_19611_,
                MobEffects.f_19608_, MobEffects.f_19596_, MobEffects.f_19605_, MobEffects.f_19600_})
            assertTrue(player.m_21023_(e), String.valueOf(e));
        // An empty stack in the head slot takes the helmet off.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        armourTick(player);
        assertFalse(player.m_150110_().f_35936_, "a piece came off");

        // The charged set goes on its own new player, so that the first player's flight state does
        // not carry over.
        ServerPlayer charged = new ServerPlayer(boot.server(), level, new GameProfile(UUID.randomUUID(), "Charged"));
        wear(charged, "charged_astral", 4);
        armourTick(charged);
        assertTrue(charged.m_150110_().f_35936_);
        assertTrue(charged.m_21023_(MobEffects.f_19600_));
        charged.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        armourTick(charged);
        assertFalse(charged.m_150110_().f_35936_);
    }

    @Test
    void cloudSetsClearLevitationAndRefillAir() {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 200, 0));
        player.m_20301_(10);
        wear(player, "cloud", 3);
        armourTick(player);
        assertTrue(player.m_21023_(MobEffects.f_19620_), "partial set");
        // A partial set leaves the effect on and air at 10.
        assertEquals(10, player.m_20146_());
        wear(player, "cloud", 4);
        armourTick(player);
        assertFalse(player.m_21023_(MobEffects.f_19620_));
        assertEquals(player.m_6062_(), player.m_20146_());
        // The plain cloud set does not give this effect; the super cloud set below gives it along
        // with one more.
        assertFalse(player.m_21023_(MobEffects.f_19596_));

        player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 200, 0));
        player.m_20301_(10);
        wear(player, "super_cloud", 4);
        armourTick(player);
        assertFalse(player.m_21023_(MobEffects.f_19620_));
        assertEquals(player.m_6062_(), player.m_20146_());
        assertTrue(player.m_21023_(MobEffects.f_19596_) && player.m_21023_(MobEffects.f_19591_));
    }

    @Test
    void fullCopperSetDrawsLightningOnlyInAStorm() {
        wear(player, "copper", 4);
        level.raining = true;
        // 1000 ticks of rain without thunder must not bring any bolt.
        for (int i = 0; i < 1000; i++) armourTick(player);
        assertEquals(0, bolts(), "rain without thunder");
        level.thundering = true;
        wear(player, "copper", 3);
        // wear with 3 keeps the copper boots from before, so the feet slot is cleared by hand to
        // make the set partial.
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        for (int i = 0; i < 1000; i++) armourTick(player);
        assertEquals(0, bolts(), "partial set");
        wear(player, "copper", 4);
        player.m_6034_(5, 70, -3);
        // The loop stops at the first bolt, for up to 2000 ticks, because the strike is not tied
        // to a fixed tick.
        for (int i = 0; i < 2000 && bolts() == 0; i++) armourTick(player);
        LightningBolt bolt = (LightningBolt) level.entities.stream().filter(e -> e instanceof LightningBolt).findFirst().orElseThrow();
        // The bolt lands exactly on the player's position, set just above.
        assertEquals(5.0, bolt.m_20185_());
        assertEquals(70.0, bolt.m_20186_());
        assertEquals(-3.0, bolt.m_20189_());
    }

    @Test
    void fullEmeraldSetGrantsItsEffect() {
        wear(player, "emerald", 3);
        armourTick(player);
        assertFalse(player.m_21023_(MobEffects.f_19621_));
        wear(player, "emerald", 4);
        armourTick(player);
        assertTrue(player.m_21023_(MobEffects.f_19621_));
    }

    @Test
    void woodArmourWearsWhileBurningAndInTheNether() {
        wear(player, "wood", 4);
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        level.gameTime = 40;
        // A tick at game time 40, with the player not burning, causes no wear.
        armourTick(player);
        assertEquals(0, helmet.damage, "overworld, not burning");
        player.m_20254_(5);
        level.gameTime = 11;
        armourTick(player);
        // While burning, a tick at game time 11 causes no wear, but a tick at 20 takes 5 from both
        // the helmet and the boots.
        assertEquals(0, helmet.damage);
        level.gameTime = 20;
        armourTick(player);
        assertEquals(5, helmet.damage);
        assertEquals(5, player.m_6844_(EquipmentSlot.FEET).damage);

        // The fire is put out and the player is moved to the level under key f_46429_, where a
        // tick at game time 80 adds 1 more wear without any burning.
        player.m_20095_();
        player.m_8999_(boot.levels().get(Level.f_46429_), 0, 64, 0, 0, 0);
        boot.levels().get(Level.f_46429_).gameTime = 80;
        armourTick(player);
        assertEquals(6, helmet.damage);
    }

    @Test
    void woodArmourNameAndTextures() {
        ItemStack helmet = new ItemStack(item("wood_helmet"));
        // Without the PlankName tag, the name is just the translation key.
        assertEquals("item.zenletra.wood_helmet", helmet.m_41720_().m_7626_(helmet).getString());
        helmet.m_41784_().m_128359_("PlankName", "Dark Oak");
        // The tag value is placed before the piece name.
        assertEquals("Dark Oak Helmet", helmet.m_41720_().m_7626_(helmet).getString());

        ResourceManager resources = new ResourceManager();
        // Leggings map to layer 2 and every other piece maps to layer 1, each under its own family
        // prefix.
        String[][] expected = {
            {"wood_leggings", "zenletra:textures/models/armor/wood_layer_2.png"},
            {"reinforced_wood_helmet", "zenletra:textures/models/armor/reinforced_wood_layer_1.png"},
            {"super_cloud_leggings", "zenletra:textures/models/armor/super_cloud_layer_2.png"},
            {"charged_astral_chestplate", "zenletra:textures/models/armor/charged_astral_layer_1.png"}};
        for (String[] e : expected) {
            ArmorItem piece = (ArmorItem) item(e[0]);
            String path = piece.getArmorTexture(new ItemStack(piece), player, piece.m_40402_(), null);
            assertEquals(e[1], path);
            // Each path must also exist in the resource manager, not just match the expected
            // string.
            assertTrue(resources.m_7165_(new ResourceLocation(path)), path);
        }
    }
}
