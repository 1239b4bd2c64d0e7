/*
 * Exercises altar tiers 3 to 5 from end to end, using the structure, drop, press, tick and
 * advancement helpers imported from AltarTierTest. Each test builds altars, drops items on them,
 * posts a button press, then drives server ticks. It checks consumed inputs, warnings,
 * advancements and the outputs. Inputs are taken at the press and results appear on a later tick,
 * while RitualManager and CooldownManager are queried by centre position.
 */
package com.zenletra;

import static com.zenletra.AltarTierTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tiers 3 to 5: the rituals started by a press and finished by the server's ticks, each in its own level. */
class AltarRitualTest {
    ServerPlayer player;
    ServerLevel level;

    @BeforeEach
    void boot() throws Exception {
        player = Launcher.boot(false).player();
        // The level starts as the player's own; the tier-5 test reassigns it temporarily.
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * Tier 3: ASCENDER at the centre and f_50074_ on arm steps 1 to 4. It also places f_50261_ at
     * m_6630_(5) of each step-4 arm end, the positions lit() reads.
     */
    BlockPos tier3() {
        BlockPos c = centre();
        put(level, c, ModRegistry.ASCENDER.get());
        for (int i = 1; i <= 4; i++) for (BlockPos p : arms(c, i)) put(level, p, Blocks.f_50074_);
        for (BlockPos p : arms(c, 4)) put(level, p.m_6630_(5), Blocks.f_50261_);
        return c;
    }

    /**
     * Tier 4: UPGRADER at the centre and STATIC_PLATE on the eight blocks of the 3x3 ring.
     * CONDUCTOR goes at offsets (±3, 4, ±3): dx and dz step by 6, so each takes only -3 and 3,
     * giving four corners.
     */
    BlockPos tier4() {
        BlockPos c = centre();
        put(level, c, ModRegistry.UPGRADER.get());
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) if (dx != 0 || dz != 0) put(level, c.m_142082_(dx, 0, dz), ModRegistry.STATIC_PLATE.get());
        for (int dx = -3; dx <= 3; dx += 6) for (int dz = -3; dz <= 3; dz += 6) put(level, c.m_142082_(dx, 4, dz), ModRegistry.CONDUCTOR.get());
        return c;
    }

    /**
     * Tier 5: INFUSER at the centre, INFUSED_PLATE on the 3x3 ring and on arm steps 1 to 4, and
     * INFUSION_CRYSTAL at (±4, 6, ±4) from the -4 and 4 loops.
     */
    BlockPos tier5() {
        BlockPos c = centre();
        put(level, c, ModRegistry.INFUSER.get());
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) if (dx != 0 || dz != 0) put(level, c.m_142082_(dx, 0, dz), ModRegistry.INFUSED_PLATE.get());
        for (int i = 1; i <= 4; i++) for (BlockPos p : arms(c, i)) put(level, p, ModRegistry.INFUSED_PLATE.get());
        for (int dx = -4; dx <= 4; dx += 8) for (int dz = -4; dz <= 4; dz += 8) put(level, c.m_142082_(dx, 6, dz), ModRegistry.INFUSION_CRYSTAL.get());
        return c;
    }

    /** Stacks lying on one altar. */
    List<ItemStack> on(BlockPos c) {
        // Searches whichever level the field holds at call time, so after a reassignment the same
        // centre is looked up in the other level. Centres from centre() are 20 apart along x,
        // which keeps a search of a few blocks around one altar clear of its neighbours.
        return level.m_45976_(ItemEntity.class, new AABB(c).m_82377_(5, 5, 5)).stream().map(ItemEntity::m_32055_).toList();
    }

    /**
     * Sums stack sizes, not entities: stacks of 15 and 10 count as 25.
     */
    int count(BlockPos c, Item item) {
        return on(c).stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    boolean lit(BlockPos c) {
        // True only when all four positions have the property set; one unlit position makes it
        // false.
        return arms(c, 4).stream().allMatch(p -> level.m_8055_(p.m_6630_(5)).m_61143_(RedstoneLampBlock.f_55654_));
    }

    @Test
    void tier3RitualLightsTheLampsThenEnchantsTheProtectedTarget() {
        BlockPos c = tier3();
        // The entity is kept so its stack and pickup delay can be read after the ritual.
        ItemEntity sword = drop(level, c, ModRegistry.COPPER_SWORD.get(), 1);
        drop(level, c, Items.f_42612_, 12);
        drop(level, c, Items.f_42415_, 1);
        press(player, c);

        // The press takes the inputs at once: 10 of the 12 f_42612_ and the single f_42415_. The
        // target's pickup delay is raised to 140.
        assertTrue(RitualManager.isRitualActive(c));
        assertTrue(done(player, "tier_3_smiting"));
        assertEquals(2, count(c, Items.f_42612_));
        assertEquals(0, count(c, Items.f_42415_));
        assertEquals(140, sword.pickupDelay);
        // One tick lights the positions but leaves the sword unenchanted.
        tick(1);
        assertTrue(lit(c));
        assertTrue(EnchantmentHelper.m_44831_(sword.m_32055_()).isEmpty());

        // After 60 ticks in all the ritual still runs. The 61st tick ends it, enchants the sword
        // once, returns its pickup delay to 0 and unlights every position.
        tick(59);
        assertTrue(RitualManager.isRitualActive(c));
        tick(1);
        assertFalse(RitualManager.isRitualActive(c));
        assertEquals(1, EnchantmentHelper.m_44831_(sword.m_32055_()).size());
        assertEquals(0, sword.pickupDelay);
        assertFalse(arms(c, 4).stream().anyMatch(p -> level.m_8055_(p.m_6630_(5)).m_61143_(RedstoneLampBlock.f_55654_)));
    }

    @Test
    void tier4LimitBreakRaisesTheTopEnchantmentAndDoublesTheNextPrice() {
        BlockPos c = tier4();
        ItemStack stack = new ItemStack(ModRegistry.COPPER_SWORD.get());
        // Two enchantments at levels 5 and 3; only the higher one is expected to rise.
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44977_, 5, Enchantments.f_44986_, 3), stack);
        ItemEntity sword = new ItemEntity(level, c.m_123341_() + 0.5, c.m_123342_() + 1.2, c.m_123343_() + 0.5, stack);
        level.m_7967_(sword);
        drop(level, c, Items.f_151041_, 1);
        drop(level, c, Items.f_42612_, 15);
        // The two stacks make 25 f_42612_; the ritual takes 20, leaving 5, along with the single
        // f_151041_.
        drop(level, c, Items.f_42612_, 10);
        press(player, c);

        assertTrue(done(player, "tier_4_limit_break"));
        assertEquals(0, count(c, Items.f_151041_));
        assertEquals(5, count(c, Items.f_42612_));
        tick(81);
        // After 81 ticks f_44977_ has gone from 5 to 6, f_44986_ is still 3, and the stack's
        // corrupted tier reads 1.
        assertEquals(Map.of(Enchantments.f_44977_, 6, Enchantments.f_44986_, 3), EnchantmentHelper.m_44831_(stack));
        assertEquals(1, EnchantmentManager.getCorruptedTier(stack));

        // A copy of the once-broken stack on a fresh altar needs 40 instead of 20. With 39, the
        // press only warns: it consumes nothing and starts no ritual.
        BlockPos next = tier4();
        level.m_7967_(new ItemEntity(level, next.m_123341_() + 0.5, next.m_123342_() + 1.2, next.m_123343_() + 0.5, stack.m_41777_()));
        drop(level, next, Items.f_151041_, 1);
        drop(level, next, Items.f_42612_, 39);
        press(player, next);
        assertEquals("WARNING: Requires 1 Lightning Rod & 40 XP Bottles!", actionBar(player).get(0));
        assertEquals(1, count(next, Items.f_151041_));
        assertEquals(39, count(next, Items.f_42612_));
        assertFalse(RitualManager.isRitualActive(next));
    }

    @Test
    void tier5InfusesIngotsDrinksGearAndFusionsAfterTheRitual() {
        // Seven tier-5 altars run at once, each with its own recipe: six in this level and one in
        // another level taken from the server.
        BlockPos ingot = tier5();
        for (Item i : List.of(ModRegistry.INFUSER_ITEM.get(), Items.f_42416_, Items.f_42584_)) drop(level, ingot, i, 1);
        BlockPos superIngot = tier5();
        for (Item i : List.of(ModRegistry.INFUSER_ITEM.get(), Items.f_42416_, Items.f_42417_, ModRegistry.SKY_INGOT.get(), ModRegistry.POWER_CRYSTAL.get())) drop(level, superIngot, i, 1);
        BlockPos drink = tier5();
        // The drink altar has INFUSER_BLOCK_ITEM instead of INFUSER_ITEM, and it still qualifies.
        for (Item i : List.of(ModRegistry.INFUSER_BLOCK_ITEM.get(), Items.f_42590_, ModRegistry.SUPER_SKY_INGOT.get(), ModRegistry.SUPER_VOID_INGOT.get(), ModRegistry.POWER_CRYSTAL.get())) drop(level, drink, i, 1);
        BlockPos feast = tier5();
        for (Item i : List.of(ModRegistry.INFUSER_ITEM.get(), Items.f_42436_, ModRegistry.SUPER_SKY_INGOT.get(), ModRegistry.SUPER_VOID_INGOT.get(), ModRegistry.SUPER_SOLAR_INGOT.get())) drop(level, feast, i, 1);
        BlockPos gear = tier5();
        drop(level, gear, ModRegistry.INFUSER_ITEM.get(), 1);
        drop(level, gear, ModRegistry.VOID_INGOT.get(), 1);
        ItemStack netherite = new ItemStack(Items.f_42393_);
        // A custom tag on the input checks that the gear conversion carries the tag onto its
        // result.
        netherite.m_41784_().m_128359_("Mark", "kept");
        level.m_7967_(new ItemEntity(level, gear.m_123341_() + 0.5, gear.m_123342_() + 1.2, gear.m_123343_() + 0.5, netherite));
        BlockPos fusion = tier5();
        drop(level, fusion, ModRegistry.INFUSER_ITEM.get(), 1);
        ItemStack book = new ItemStack(Items.f_42690_);
        // The book holds f_44981_ at level 2 and the sword holds f_44977_ at level 1.
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44981_, 2), book);
        ItemStack sword = new ItemStack(ModRegistry.COPPER_SWORD.get());
        EnchantmentHelper.m_44865_(Map.of(Enchantments.f_44977_, 1), sword);
        level.m_7967_(new ItemEntity(level, fusion.m_123341_() + 0.5, fusion.m_123342_() + 1.2, fusion.m_123343_() + 0.5, book));
        level.m_7967_(new ItemEntity(level, fusion.m_123341_() + 0.5, fusion.m_123342_() + 1.2, fusion.m_123343_() + 0.5, sword));
        for (BlockPos c : List.of(ingot, superIngot, drink, feast, gear, fusion)) press(player, c);
        ServerLevel overworld = level;
        // Switches to the server's m_129880_(Level.f_46429_) level. The player is moved there by
        // m_8999_ before pressing, so that press happens in that level.
        level = player.f_8924_.m_129880_(Level.f_46429_);
        BlockPos nether = tier5();
        for (Item i : List.of(ModRegistry.INFUSER_ITEM.get(), Items.f_42416_, Items.f_42584_)) drop(level, nether, i, 1);
        player.m_8999_(level, nether.m_123341_(), nether.m_123342_() + 1, nether.m_123343_(), 0, 0);
        press(player, nether);

        // One advancement check covers all presses, and every altar is empty straight after its
        // press.
        assertTrue(done(player, "tier_5_infusion"));
        for (BlockPos c : List.of(ingot, superIngot, drink, feast, gear, fusion, nether)) assertTrue(on(c).isEmpty(), c.toString());
        // All seven rituals are still active after 60 ticks and deliver on the 61st, as in tier 3.
        tick(60);
        for (BlockPos c : List.of(ingot, superIngot, drink, feast, gear, fusion, nether)) assertTrue(RitualManager.isRitualActive(c), c.toString());
        tick(1);
        // Same inputs as the ingot altar give the same result, spawned in this altar's own level.
        assertEquals(List.of(ModRegistry.VOID_INGOT.get()), on(nether).stream().map(ItemStack::m_41720_).toList());
        level = overworld;
        // Back in the first level nothing lies at that centre, so the output did not appear in the
        // wrong level.
        assertTrue(on(nether).isEmpty());
        assertEquals(List.of(ModRegistry.VOID_INGOT.get()), on(ingot).stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of(ModRegistry.SUPER_SKY_INGOT.get()), on(superIngot).stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of(ModRegistry.GALAXY_DRINK.get()), on(drink).stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of(ModRegistry.SUPER_COSMIC_FEAST.get()), on(feast).stream().map(ItemStack::m_41720_).toList());
        // The feast altar yields exactly one item.
        assertEquals(1, count(feast, ModRegistry.SUPER_COSMIC_FEAST.get()));
        ItemStack voidSword = on(gear).get(0);
        assertTrue(voidSword.m_150930_(ModRegistry.VOID_SWORD.get()));
        // The tag set on the input survives onto the VOID_SWORD.
        assertEquals("kept", voidSword.m_41783_().m_128461_("Mark"));
        ItemStack fused = on(fusion).get(0);
        assertTrue(fused.m_150930_(ModRegistry.COPPER_SWORD.get()));
        // The sword keeps f_44977_ at 1 and gains INFERNAL_STRIKE at the book's level of 2.
        assertEquals(Map.of(Enchantments.f_44977_, 1, ModRegistry.INFERNAL_STRIKE.get(), 2), EnchantmentHelper.m_44831_(fused));
    }

    @Test
    void tier5WithoutAnInfuserConsumesNothing() {
        BlockPos c = tier5();
        drop(level, c, Items.f_42416_, 1);
        drop(level, c, Items.f_42584_, 1);
        press(player, c);
        // Without an infuser the press only warns: both stacks stay, no ritual or cooldown starts,
        // and the advancement is not granted.
        assertEquals(List.of("WARNING: Missing Infuser item/block on altar!"), actionBar(player));
        assertEquals(2, on(c).size());
        assertFalse(RitualManager.isRitualActive(c) || CooldownManager.isOnCooldown(c));
        assertFalse(done(player, "tier_5_infusion"));
    }
}
