/*
 * Tests how held weapon enchantments act on a hit: two vanilla enchantments at various levels, and
 * the THUNDEROUS_STRIKER, SMITING_AURA and STATIC_SHIELDING handlers. It uses the mob, armed, ench
 * and hurt helpers from BasicAltarEnchantmentTest. Each test boots a fresh server level and reads
 * back fire state, health, motion or the spawned entities after a single posted hurt event.
 */
package com.zenletra.enchantment;

import static com.zenletra.enchantment.BasicAltarEnchantmentTest.*;
import static org.junit.jupiter.api.Assertions.*;

import static com.zenletra.registry.ModRegistry.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EnchantmentEffectTest {
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        level = (ServerLevel) Launcher.boot(false).player().f_19853_;
    }

    @Test
    void flameAboveOneAndFireAspectAboveTwoSetTheTargetOnFire() {
        // weak carries one vanilla enchantment at level 1 and another at level 2, and sets nothing
        // on fire. Raising the first to level 2 on strong does. The second alone at level 3 on a
        // new sword also does.
        ItemStack weak = new ItemStack(Items.f_42393_), strong = new ItemStack(Items.f_42393_);
        weak.m_41663_(Enchantments.f_44990_, 1);
        weak.m_41663_(Enchantments.f_44981_, 2);
        Monster victim = mob(level, 20, 64, 0);
        hurt(victim, DamageSource.m_19370_(armed(level, 19, weak)), 1f);
        assertFalse(victim.m_6060_());
        strong.m_41663_(Enchantments.f_44990_, 2);
        hurt(victim, DamageSource.m_19370_(armed(level, 19, strong)), 1f);
        assertTrue(victim.m_6060_());
        Monster other = mob(level, 40, 64, 0);
        ItemStack aspect = new ItemStack(Items.f_42393_);
        aspect.m_41663_(Enchantments.f_44981_, 3);
        hurt(other, DamageSource.m_19370_(armed(level, 39, aspect)), 1f);
        assertTrue(other.m_6060_());
    }

    @Test
    void thunderousStrikerSpawnsARealBoltAtTheTarget() {
        // Level 20 is used so that the bolt appears on this single hit. The victim stands at x 20
        // and z 3, and the bolt must appear at those coordinates and not be visual only.
        Monster attacker = armed(level, 19, ench(Items.f_42393_, THUNDEROUS_STRIKER, 20)), victim = mob(level, 20, 64, 3);
        hurt(victim, DamageSource.m_19370_(attacker), 1f);
        // orElseThrow makes the test fail if no bolt entity was added to the level.
        LightningBolt bolt = (LightningBolt) level.entities.stream().filter(e -> e instanceof LightningBolt).findFirst().orElseThrow();
        assertEquals(3.0, bolt.m_20189_());
        assertEquals(20.0, bolt.m_20185_());
        assertFalse(bolt.visualOnly);
    }

    @Test
    void smitingAuraHurtsEveryOtherLivingEntityInRange() {
        Monster attacker = armed(level, 19, ench(Items.f_42393_, SMITING_AURA, 1)), victim = mob(level, 20, 64, 0);
        Monster a = mob(level, 22, 64, 0), b = mob(level, 20, 64, -3), far = mob(level, 30, 64, 0);
        // The victim's own damage stays 4, and the victim and the attacker are not hurt by the
        // aura. Mobs 2 and 3 blocks from the victim drop from 20 to 17, while the mob 10 blocks
        // away keeps 20.
        assertEquals(4f, hurt(victim, DamageSource.m_19370_(attacker), 4f));
        assertEquals(17f, a.m_21223_());
        assertEquals(17f, b.m_21223_());
        assertEquals(20f, far.m_21223_());
        assertEquals(20f, attacker.m_21223_());
        assertEquals(20f, victim.m_21223_());
    }

    @Test
    void staticShieldingShocksAndPushesBackTheAttacker() {
        Monster attacker = mob(level, 19, 64, 0), defender = mob(level, 20, 64, 0);
        defender.m_8061_(EquipmentSlot.OFFHAND, ench(Items.f_42398_, STATIC_SHIELDING, 2));
        hurt(defender, DamageSource.m_19370_(attacker), 1f);
        // STATIC_SHIELDING 2 in the off hand takes the attacker from 20 to 15. The attacker stands
        // at x 19, left of the defender, so the push gives it a negative x velocity.
        assertEquals(15f, attacker.m_21223_());
        assertTrue(attacker.m_20184_().f_82479_ < 0, "pushed away from the defender");
        Monster lone = mob(level, 40, 64, 0);
        lone.m_8061_(EquipmentSlot.CHEST, ench(Items.f_42481_, STATIC_SHIELDING, 2));
        // A generic source has no attacking entity, so the handler changes neither the amount nor
        // anything else.
        assertEquals(3f, hurt(lone, new DamageSource("generic"), 3f), "no attacker, nothing to shock");
    }

    @Test
    void clientSideHitsAreIgnored() {
        ClientLevel client = new ClientLevel(Level.f_46428_);
        Monster victim = mob(client, 20, 64, 0), near = mob(client, 21, 64, 0);
        // On a ClientLevel even SMITING_AURA 3 leaves the mob 1 block away at 20 health.
        hurt(victim, DamageSource.m_19370_(armed(client, 19, ench(Items.f_42393_, SMITING_AURA, 3))), 1f);
        assertEquals(20f, near.m_21223_());
    }
}
