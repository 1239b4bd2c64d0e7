/*
 * Checks the mod's bows by drawing each one for a chosen number of ticks against a booted server
 * player and then reading the arrows that appear in that player's level. Each test builds stacks
 * through the registry and calls the release helper. It then checks the newest AbstractArrow's
 * damage, fire state, launch speed, pickup mode and owner, along with the wear on the bow and the
 * count left in the ammo stack. Arrows stay in the level once spawned, so counts are compared
 * against what was there before each shot.
 */
package com.zenletra.item;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BowItemTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        // Each test takes its player, and through it the server level, from a new boot call.
        player = Launcher.boot(false).player();
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * Filters every entity in the level down to arrows, keeping the level's own order; last()
     * relies on that order to treat the final element as the newest shot.
     */
    private List<AbstractArrow> arrows() {
        return level.entities.stream().filter(e -> e instanceof AbstractArrow).map(e -> (AbstractArrow) e).toList();
    }

    /** Holds the bow and lets go after drawTicks, as the game does when the use key is released. */
    private ItemStack release(ItemStack bow, int drawTicks) {
        player.m_21008_(InteractionHand.MAIN_HAND, bow);
        // The remaining-use count passed in is the item's full use duration minus drawTicks, so
        // the item sees drawTicks as the time the bow was held.
        bow.m_41720_().m_5551_(bow, level, player, bow.m_41720_().m_8105_(bow) - drawTicks);
        return bow;
    }

    private ItemStack giveArrows() {
        ItemStack ammo = new ItemStack(Items.f_42412_, 64);
        // Slot 5 gets a 64-item stack, and callers keep the returned reference so they can check
        // that one shot leaves 63.
        player.m_150109_().items.set(5, ammo);
        return ammo;
    }

    private static double speed(AbstractArrow arrow) {
        Vec3 v = arrow.m_20184_();
        // Euclidean length of the velocity vector, compared with each bow's expected launch speed
        // to within 0.1.
        return Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82480_ * v.f_82480_ + v.f_82481_ * v.f_82481_);
    }

    private AbstractArrow last() {
        List<AbstractArrow> all = arrows();
        // Throws on an empty list, so callers use it only after asserting that an arrow was fired.
        return all.get(all.size() - 1);
    }

    @Test
    void astralBowShootsABurningDamage20ArrowWithoutAmmo() {
        Item bow = ModRegistry.ASTRAL_BOW.get();
        release(new ItemStack(bow), 1);
        // The level is shared by both draws: because the 1-tick draw must spawn nothing, the
        // single arrow counted next comes from the 20-tick draw.
        assertTrue(arrows().isEmpty(), "a 1-tick draw shoots nothing");

        release(new ItemStack(bow), 20);
        assertEquals(1, arrows().size());
        AbstractArrow arrow = last();
        assertEquals(20.0, arrow.m_36789_());
        assertTrue(arrow.m_6060_());
        assertSame(player, arrow.owner);
        assertEquals(4.5, speed(arrow), 0.1);
    }

    @Test
    void joltedBowFiresAnEnchantedTaggedArrowAndUsesAmmoAndDurability() {
        ItemStack ammo = giveArrows();
        ItemStack bow = new ItemStack(ModRegistry.JOLTED_BOW.get());
        bow.m_41663_(Enchantments.f_44988_, 3);
        bow.m_41663_(Enchantments.f_44989_, 2);
        bow.m_41663_(Enchantments.f_44990_, 1);

        release(bow, 8);

        AbstractArrow arrow = arrows().get(0);
        // The expected damage is the sum 2.0 * 1.8 + 4.0 + 3 * 0.75 + 0.5 = 3.6 + 4.0 + 2.25 + 0.5
        // = 10.35, compared to within 1e-9.
        assertEquals(2.0 * 1.8 + 4.0 + 3 * 0.75 + 0.5, arrow.m_36789_(), 1e-9);
        assertEquals(2, arrow.knockback);
        assertTrue(arrow.crit);
        assertTrue(arrow.m_6060_());
        assertTrue(arrow.getPersistentData().m_128471_("JoltedArrow"));
        assertEquals(4.5, speed(arrow), 0.1);
        assertEquals(AbstractArrow.Pickup.ALLOWED, arrow.f_36705_);
        // One shot costs exactly one point of bow durability and one item from slot 5.
        assertEquals(1, bow.damage);
        assertEquals(63, ammo.m_41613_());
    }

    @Test
    void joltedBowWithoutAmmoFiresOnlyWithInfinity() {
        // With nothing in the inventory, the 8-tick draw spawns no arrow and leaves the bow
        // without wear.
        ItemStack bow = release(new ItemStack(ModRegistry.JOLTED_BOW.get()), 8);
        assertTrue(arrows().isEmpty());
        assertEquals(0, bow.damage);

        // The enchantment is added to the same stack, so the same 8-tick draw that failed above
        // must now fire.
        bow.m_41663_(Enchantments.f_44952_, 1);
        release(bow, 8);
        assertEquals(1, arrows().size());
        assertFalse(arrows().get(0).m_6060_());
        assertEquals(AbstractArrow.Pickup.CREATIVE_ONLY, arrows().get(0).f_36705_, "no ammo used, no arrow to collect");
    }

    @Test
    void eachElementBowNeedsAmmoThenShootsWithItsOwnSpeedAndFire() {
        // Each row gives a bow, the launch speed its arrow must reach and whether that arrow must
        // burn.
        record Bow(Item item, double speed, boolean fire) {}
        for (Bow b : List.of(
                new Bow(ModRegistry.SKY_BOW.get(), 4.0, false),
                new Bow(ModRegistry.SOLAR_BOW.get(), 4.5, true),
                new Bow(ModRegistry.VOID_BOW.get(), 4.5, false),
                new Bow(ModRegistry.SUPER_SKY_BOW.get(), 4.8, false),
                new Bow(ModRegistry.SUPER_SOLAR_BOW.get(), 6.5, true),
                new Bow(ModRegistry.SUPER_VOID_BOW.get(), 6.5, false))) {
            String name = b.item().m_5524_();
            // Clears slot 5 at the start of every row, because the previous row leaves its partly
            // used ammo stack there.
            player.m_150109_().items.set(5, ItemStack.f_41583_);
            // Arrows from earlier rows remain in the level, so this row's counts are measured from
            // this baseline.
            int before = arrows().size();
            ItemStack bow = release(new ItemStack(b.item()), 20);
            assertEquals(before, arrows().size(), name + ": no ammo, not creative");
            assertEquals(0, bow.damage, name);

            ItemStack ammo = giveArrows();
            // The same stack that failed without ammo is reused, so its damage must go from 0 to
            // exactly 1.
            release(bow, 20);
            assertEquals(before + 1, arrows().size(), name);
            AbstractArrow arrow = last();
            assertEquals(b.speed(), speed(arrow), 0.1, name);
            assertEquals(b.fire(), arrow.m_6060_(), name);
            assertTrue(arrow.crit, name);
            assertEquals(1, bow.damage, name);
            assertEquals(63, ammo.m_41613_(), name);
        }
    }
}
