/*
 * Checks that stacks enchanted with ANTIDEATH are taken from a dying player's inventory and from
 * the death drops, held back, and handed to the new player only on a respawn that follows a death,
 * and only once. Each test boots a fresh player and server level through Launcher.boot. The test
 * posts the Forge events itself in the game's order: the death event, then the drops event, then a
 * PlayerEvent.Clone for each respawn. The handler's held stacks are the state shared across those
 * calls. Two smaller tests check the lightning cancel for item entities and that ANTIDEATH accepts
 * an arbitrary item.
 */
package com.zenletra.enchantment;

import static com.zenletra.enchantment.BasicAltarEnchantmentTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import static com.zenletra.registry.ModRegistry.*;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AntideathTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        player = Launcher.boot(false).player();
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * Builds a new ServerPlayer with the old player's profile id and posts Clone from the old one,
     * the way the game hands state across a respawn. wasDeath false stands for a respawn without a
     * death, and the test expects nothing to be handed over in that case.
     */
    private ServerPlayer respawn(boolean wasDeath) {
        ServerPlayer fresh = new ServerPlayer(player.f_8924_, level, new GameProfile(player.m_142081_(), "Player"));
        post(new PlayerEvent.Clone(fresh, player, wasDeath));
        return fresh;
    }

    /**
     * Collects the non-empty stacks in slot order, so the assertion on back.get(0) and back.get(1)
     * depends on the order in which the handler puts the held stacks back.
     */
    private static List<ItemStack> items(Inventory inv) {
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < inv.m_6643_(); i++) if (!inv.m_8020_(i).m_41619_()) out.add(inv.m_8020_(i));
        return out;
    }

    @Test
    void antideathStacksSurviveDeathAndDropsAndComeBackOnlyOnDeathRespawn() {
        Inventory inv = player.m_150109_();
        inv.m_6836_(0, ench(Items.f_42393_, ANTIDEATH, 1));
        inv.m_6836_(1, new ItemStack(Items.f_42415_, 3));
        DamageSource source = new DamageSource("generic");
        // The death event alone must empty slot 0, which holds the enchanted stack, and leave the
        // plain 3-count stack in slot 1 untouched.
        post(new LivingDeathEvent(player, source));
        assertTrue(inv.m_8020_(0).m_41619_());
        assertEquals(3, inv.m_8020_(1).m_41613_());

        // Wrapped in an ArrayList because the handler removes entries from this list, and the list
        // from List.of cannot be changed.
        List<ItemEntity> drops = new ArrayList<>(List.of(
                new ItemEntity(level, 0, 64, 0, ench(Items.f_42480_, ANTIDEATH, 1)),
                new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42415_, 3))));
        // After the drops event only the plain 3-count stack may remain, so the enchanted drop has
        // been pulled out of the list.
        post(new LivingDropsEvent(player, source, drops));
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(Items.f_42415_));

        // A non-death respawn gets nothing, and it must not use up the held stacks, because the
        // next respawn still expects both of them.
        assertTrue(items(respawn(false).m_150109_()).isEmpty());
        // Two stacks come back: the sword-slot stack taken at death and the stack taken from the
        // drops.
        List<ItemStack> back = items(respawn(true).m_150109_());
        assertEquals(2, back.size());
        assertTrue(back.get(0).m_150930_(Items.f_42393_) && back.get(1).m_150930_(Items.f_42480_));
        // A second death respawn gets nothing, so the handler clears what it held once it has
        // handed it out.
        assertTrue(items(respawn(true).m_150109_()).isEmpty(), "handed back only once");
    }

    @Test
    void itemEntitiesIgnoreLightningButMobsDoNot() {
        ItemEntity item = new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42415_));
        // post returns the event itself, so its cancel flag can be read. Only the item entity's
        // strike is cancelled.
        assertTrue(post(new EntityStruckByLightningEvent(item, EntityType.f_20465_.m_20615_(level))).isCanceled());
        assertFalse(post(new EntityStruckByLightningEvent(mob(level, 5, 64, 5), EntityType.f_20465_.m_20615_(level))).isCanceled());
    }

    @Test
    void antideathFitsAnyItem() {
        assertTrue(ANTIDEATH.get().m_6081_(new ItemStack(Items.f_42398_)));
    }
}
