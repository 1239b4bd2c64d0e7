/*
 * Exercises altar tiers 1 and 2, whose crafts finish during the button press itself. The static
 * helpers build altars at fresh centres, drop items, post the press event, tick the server, and
 * read advancements and action-bar text; AltarRitualTest imports them. Most assertions count items
 * over the whole level, so a test with several altars checks sums across all of them.
 */
package com.zenletra;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.List;
import java.util.Map;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.loading.Launcher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Tiers 1 and 2: the immediate crafts, the bolt, the cooldown, the warnings and the advancements. */
class AltarTierTest {
    ServerPlayer player;
    ServerLevel level;
    /** Cooldowns are kept per centre position for the whole JVM, so every altar gets its own centre. */
    static int nextCentre = 1000;

    @BeforeEach
    void boot() throws Exception {
        // Each test boots a new game, but nextCentre is not reset and keeps climbing.
        player = Launcher.boot(false).player();
        level = (ServerLevel) player.f_19853_;
    }

    /**
     * Adds 20 before building the position, so the first call gives x 1020 and the next 1040.
     */
    static BlockPos centre() { return new BlockPos(nextCentre += 20, 64, 0); }

    /**
     * Sets the block's default state with no other properties.
     */
    static void put(ServerLevel level, BlockPos pos, Block block) { level.m_46597_(pos, block.m_49966_()); }

    /**
     * The four arm positions i steps from c, one each from m_142390_, m_142383_, m_142385_ and
     * m_142386_.
     */
    static List<BlockPos> arms(BlockPos c, int i) { return List.of(c.m_142390_(i), c.m_142383_(i), c.m_142385_(i), c.m_142386_(i)); }

    /**
     * Tier 1: f_50493_ at the centre and on arm steps 1 and 2, with f_50652_ at m_7494_() of each
     * step-2 end.
     */
    static BlockPos tier1(ServerLevel level) {
        BlockPos c = centre();
        put(level, c, Blocks.f_50493_);
        for (int i = 1; i <= 2; i++) for (BlockPos p : arms(c, i)) put(level, p, Blocks.f_50493_);
        for (BlockPos p : arms(c, 2)) put(level, p.m_7494_(), Blocks.f_50652_);
        return c;
    }

    /**
     * Tier 2: f_50652_ at the centre and on arm steps 1 to 3. Each step-3 end gets two more
     * f_50652_ at m_6630_(1) and m_6630_(2), topped by f_50074_ at m_6630_(3).
     */
    static BlockPos tier2(ServerLevel level) {
        BlockPos c = centre();
        put(level, c, Blocks.f_50652_);
        for (int i = 1; i <= 3; i++) for (BlockPos p : arms(c, i)) put(level, p, Blocks.f_50652_);
        for (BlockPos p : arms(c, 3)) {
            put(level, p.m_6630_(1), Blocks.f_50652_);
            put(level, p.m_6630_(2), Blocks.f_50652_);
            put(level, p.m_6630_(3), Blocks.f_50074_);
        }
        return c;
    }

    static ItemEntity drop(ServerLevel level, BlockPos c, Item item, int count) {
        // Spawns the stack half a block in on x and z and 1.2 above the centre's y, so it lies
        // over the centre block.
        ItemEntity e = new ItemEntity(level, c.m_123341_() + 0.5, c.m_123342_() + 1.2, c.m_123343_() + 0.5, new ItemStack(item, count));
        level.m_7967_(e);
        return e;
    }

    /** The player presses a button standing beside the altar, as the game posts it. */
    static void press(ServerPlayer player, BlockPos c) {
        // The button sits at offset (2, 1, 2) from the centre and is placed anew on every press,
        // overwriting what was there.
        BlockPos button = c.m_142082_(2, 1, 2);
        put((ServerLevel) player.f_19853_, button, ModRegistry.GOLD_BUTTON.get());
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, button, Direction.UP));
    }

    /** Ticks the server as the game does: START, every level's START and END, then END. */
    static void tick(int times) {
        for (int i = 0; i < times; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            for (ServerLevel level : ServerLifecycleHooks.getCurrentServer().m_129785_()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, level));
                MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, level));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    /** Live item stacks in the level, in spawn order. */
    static List<ItemStack> stacks(ServerLevel level) {
        // The box spans ±1e6 horizontally and ±1e3 vertically, so it holds every altar these tests
        // build.
        return level.m_45976_(ItemEntity.class, new AABB(-1e6, -1e3, -1e6, 1e6, 1e3, 1e6)).stream().map(ItemEntity::m_32055_).toList();
    }

    static int count(ServerLevel level, Item item) {
        return stacks(level).stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    static boolean done(ServerPlayer player, String id) {
        // An unknown id gives a null advancement, which counts as not done instead of throwing.
        var adv = player.f_8924_.m_129889_().m_136041_(new ResourceLocation("zenletra", id));
        return adv != null && player.m_8960_().m_135996_(adv).m_8193_();
    }

    static List<String> actionBar(ServerPlayer player) {
        // Plain text of each action-bar message in the order received, which the two-warning
        // assertion relies on.
        return player.actionBar.stream().map(c -> c.getString()).toList();
    }

    @Test
    void tier1BottlesXpStrikesABoltGrantsTheAdvancementAndCoolsDown() {
        BlockPos c = tier1(level);
        drop(level, c, Items.f_42590_, 1);
        drop(level, c, Items.f_42534_, 10);
        // The 20 f_42534_ arrive as two stacks of 10. The craft takes 16 across both stacks,
        // leaving 4, and uses the one f_42590_ to give one f_42612_.
        drop(level, c, Items.f_42534_, 10);
        press(player, c);

        assertEquals(1, count(level, Items.f_42612_));
        assertEquals(0, count(level, Items.f_42590_));
        assertEquals(4, count(level, Items.f_42534_));
        // The bolt is visual only and lands at the centre's m_7494_().
        LightningBolt bolt = (LightningBolt) level.entities.stream().filter(e -> e instanceof LightningBolt).findFirst().orElseThrow();
        assertTrue(bolt.visualOnly);
        assertEquals(c.m_7494_(), bolt.m_142538_());
        bolt.m_146870_(); // the game discards a bolt a few ticks after it strikes
        assertTrue(done(player, "tier_1_smiting"));
        // Tier 1 grants only its own advancement.
        assertFalse(done(player, "much_stronger_altar"));

        drop(level, c, Items.f_42590_, 1);
        drop(level, c, Items.f_42534_, 16);
        press(player, c);
        // A press during the cooldown gives a red warning and consumes nothing, so the newly
        // dropped f_42590_ remains.
        assertEquals(List.of("WARNING: Altar is active or on cooldown!"), actionBar(player));
        assertEquals(ChatFormatting.RED, player.actionBar.get(0).getColor());
        assertEquals(1, count(level, Items.f_42590_));
        assertTrue(CooldownManager.isOnCooldown(c));

        // The cooldown is 2400 ticks: it is still on after 2399, off after the 2400th, and then
        // the next press crafts again.
        tick(2399);
        assertTrue(CooldownManager.isOnCooldown(c));
        tick(1);
        assertFalse(CooldownManager.isOnCooldown(c));
        press(player, c);
        assertEquals(2, count(level, Items.f_42612_));
    }

    @Test
    void tooLittleLapisOrAnEmptyCentreConsumesNothingAndStartsNoCooldown() {
        BlockPos c = tier1(level);
        drop(level, c, Items.f_42590_, 1);
        // 15 f_42534_ is one short of the 16 a bottle takes, so the press warns.
        drop(level, c, Items.f_42534_, 15);
        press(player, c);
        BlockPos empty = tier1(level);
        press(player, empty);

        // Both warnings arrive in press order. Neither press consumes items, starts a cooldown,
        // strikes a bolt or grants the advancement.
        assertEquals(List.of("WARNING: Requires 1 XP Bottles!", "WARNING: No items dropped on altar center!"), actionBar(player));
        assertEquals(1, count(level, Items.f_42590_));
        assertEquals(15, count(level, Items.f_42534_));
        assertFalse(CooldownManager.isOnCooldown(c));
        assertTrue(level.entities.stream().noneMatch(e -> e instanceof LightningBolt));
        assertFalse(done(player, "tier_1_smiting"));
    }

    @Test
    void tier1MakesArmourAndToolsByCount() {
        BlockPos glass = tier1(level);
        // 10 f_41904_ make one GLASS_CHESTPLATE and leave 2, so the craft takes 8.
        drop(level, glass, Items.f_41904_, 10);
        press(player, glass);
        BlockPos copper = tier1(level);
        drop(level, copper, Items.f_151052_, 2);
        drop(level, copper, Items.f_42398_, 1);
        press(player, copper);
        BlockPos planks = tier1(level);
        // All 5 f_42647_ go into a WOOD_HELMET that records the planks' id under WoodBlock.
        drop(level, planks, Items.f_42647_, 5);
        press(player, planks);
        BlockPos reinforced = tier1(level);
        // A log with WOOD_BOOTS becomes REINFORCED_WOOD_BOOTS recording the log's id, and both
        // inputs are used up.
        drop(level, reinforced, log(), 1);
        drop(level, reinforced, ModRegistry.WOOD_BOOTS.get(), 1);
        press(player, reinforced);

        assertEquals(1, count(level, ModRegistry.GLASS_CHESTPLATE.get()));
        assertEquals(2, count(level, Items.f_41904_));
        assertEquals(1, count(level, ModRegistry.COPPER_SWORD.get()));
        assertEquals(0, count(level, Items.f_151052_) + count(level, Items.f_42398_));
        ItemStack helmet = stacks(level).stream().filter(s -> s.m_150930_(ModRegistry.WOOD_HELMET.get())).findFirst().orElseThrow();
        assertEquals("minecraft:oak_planks", helmet.m_41783_().m_128461_("WoodBlock"));
        assertEquals(0, count(level, Items.f_42647_));
        ItemStack boots = stacks(level).stream().filter(st -> st.m_150930_(ModRegistry.REINFORCED_WOOD_BOOTS.get())).findFirst().orElseThrow();
        assertEquals("minecraft:oak_log", boots.m_41783_().m_128461_("WoodBlock"));
        assertEquals(0, count(level, log()) + count(level, ModRegistry.WOOD_BOOTS.get()));
    }

    /** A log as the game's data gives it: a block item whose block is in the logs tag. */
    static Item log() {
        ResourceLocation id = new ResourceLocation("minecraft", "oak_log");
        // Registers the block, its tag entry and its item only when the id is absent, so repeated
        // calls return the same item.
        if (!ForgeRegistries.ITEMS.containsKey(id)) {
            Block log = new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50652_));
            // The tag entry is what makes the block count as a log to the altar.
            BlockTags.f_13106_.values.add(log);
            ForgeRegistries.BLOCKS.register(id, log);
            ForgeRegistries.ITEMS.register(id, new BlockItem(log, new Item.Properties()));
        }
        return ForgeRegistries.ITEMS.getValue(id);
    }

    @Test
    void tier1EnchantsWithOneXpBottleAndMakesCatalystBooks() {
        BlockPos sword = tier1(level);
        ItemEntity target = drop(level, sword, ModRegistry.COPPER_SWORD.get(), 1);
        // The sword takes one of the 3 f_42612_ and gains a single enchantment at level 1, with
        // its pickup delay ending at 0.
        drop(level, sword, Items.f_42612_, 3);
        press(player, sword);
        BlockPos book = tier1(level);
        drop(level, book, Items.f_42517_, 1);
        drop(level, book, Items.f_42612_, 1);
        // f_42517_, one f_42612_ and f_42398_ make an f_42690_ holding BLUNT_FORCE 1. Together
        // with the 2 left on the sword altar, the level holds 2 f_42612_ in all.
        drop(level, book, Items.f_42398_, 1);
        press(player, book);

        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(target.m_32055_());
        assertEquals(1, enchants.size());
        assertEquals(1, enchants.values().iterator().next());
        assertEquals(0, target.pickupDelay);
        assertEquals(2, count(level, Items.f_42612_));
        ItemStack made = stacks(level).stream().filter(s -> s.m_150930_(Items.f_42690_)).findFirst().orElseThrow();
        assertEquals(Map.of(ModRegistry.BLUNT_FORCE.get(), 1), EnchantmentHelper.m_44831_(made));
        assertEquals(0, count(level, Items.f_42517_) + count(level, Items.f_42398_));
    }

    @Test
    void tier2BottlesThreeXpMakesEmeraldAndAmethystGearAndGrantsItsAdvancement() {
        BlockPos xp = tier2(level);
        drop(level, xp, ModRegistry.ENERGETIC_BOTTLE.get(), 1);
        // ENERGETIC_BOTTLE with 20 f_42534_ gives 3 f_42612_, using all 20 and the bottle.
        drop(level, xp, Items.f_42534_, 20);
        press(player, xp);
        BlockPos emerald = tier2(level);
        drop(level, emerald, Items.f_42616_, 3);
        // 3 f_42616_ with one f_42398_ give an EMERALD_SWORD carrying f_44982_ 1 and leave 1
        // f_42616_, so the sword costs 2.
        drop(level, emerald, Items.f_42398_, 1);
        press(player, emerald);
        BlockPos amethyst = tier2(level);
        // 8 f_151049_ make one AMETHYST_CHESTPLATE.
        drop(level, amethyst, Items.f_151049_, 8);
        press(player, amethyst);

        assertEquals(3, count(level, Items.f_42612_));
        assertEquals(0, count(level, Items.f_42534_) + count(level, ModRegistry.ENERGETIC_BOTTLE.get()));
        ItemStack sword = stacks(level).stream().filter(s -> s.m_150930_(ModRegistry.EMERALD_SWORD.get())).findFirst().orElseThrow();
        assertEquals(Map.of(Enchantments.f_44982_, 1), EnchantmentHelper.m_44831_(sword));
        assertEquals(1, count(level, Items.f_42616_));
        assertEquals(1, count(level, ModRegistry.AMETHYST_CHESTPLATE.get()));
        // Tier 2 grants much_stronger_altar but not tier_1_smiting.
        assertTrue(done(player, "much_stronger_altar"));
        assertFalse(done(player, "tier_1_smiting"));
    }

    /**
     * Drops two stacks on one altar and presses, for recipes that differ only in counts.
     */
    void dropAndPress(BlockPos c, Item first, int count, Item second, int secondCount) {
        drop(level, c, first, count);
        drop(level, c, second, secondCount);
        press(player, c);
    }

    @Test
    void tier2ToolsAreToldApartByTheirSticks() {
        // 3 f_151052_ with 2 f_42398_ make a pickaxe, and with 3 an axe. The amethyst pair differs
        // in the main material instead: 3 with 2 sticks make a pickaxe, while 2 with 2 make a hoe.
        dropAndPress(tier2(level), Items.f_151052_, 3, Items.f_42398_, 2);
        dropAndPress(tier2(level), Items.f_151052_, 3, Items.f_42398_, 3);
        dropAndPress(tier2(level), Items.f_42616_, 3, Items.f_42398_, 2);
        dropAndPress(tier2(level), Items.f_151049_, 3, Items.f_42398_, 2);
        dropAndPress(tier2(level), Items.f_151049_, 2, Items.f_42398_, 2);

        assertEquals(List.of(1, 1, 1, 1, 1), List.of(ModRegistry.COPPER_PICKAXE, ModRegistry.COPPER_AXE, ModRegistry.EMERALD_PICKAXE,
                ModRegistry.AMETHYST_PICKAXE, ModRegistry.AMETHYST_HOE).stream().map(t -> count(level, t.get())).toList());
        // Every recipe in this test uses up its whole inputs.
        assertEquals(0, count(level, Items.f_42398_) + count(level, Items.f_151052_) + count(level, Items.f_42616_) + count(level, Items.f_151049_));
    }

    @Test
    void enchantingABookFromAStackLeavesTheOtherBooks() {
        // One f_42517_ from the stack of 3 is enchanted, and the other 2 remain unchanged.
        dropAndPress(tier1(level), Items.f_42517_, 3, Items.f_42612_, 1);
        assertEquals(1, count(level, Items.f_42690_));
        assertEquals(2, count(level, Items.f_42517_));
    }

    @Test
    void protectionEndsWithThePickupDelayBackToZero() {
        // No altar is built; only the protection and the tick are exercised.
        BlockPos c = centre();
        ItemEntity live = drop(level, c, Items.f_42415_, 1);
        ItemEntity gone = drop(level, c, Items.f_42415_, 1);
        // Both entities start with a pickup delay of 100.
        live.m_32010_(100);
        gone.m_32010_(100);
        CooldownManager.protectItemEntity(live, 1);
        CooldownManager.protectItemEntity(gone, 1);
        gone.m_146870_();
        // On the next tick the live entity's delay returns to 0, while the discarded one keeps
        // 100.
        tick(1);
        assertEquals(0, live.pickupDelay);
        assertEquals(100, gone.pickupDelay);
    }
}
