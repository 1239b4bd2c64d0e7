/*
 * Drives the mod's event handler through the Forge event bus, with the player and overworld
 * fetched again from a new boot before every test. Helpers move the player between levels and set
 * the held item. Others post right-clicks at one fixed position, dress armour slots, swap a
 * level's biome and fake player ticks at a chosen tick count. Assertions then read back blocks,
 * inventory counts, effects, health or whether the posted event was cancelled. Tests cover
 * right-click liquid collection and dimension guards, lightning item conversion, armour set
 * effects and tooltips. They also cover entity admission and biome hazards in the energized
 * dimension, death broadcasts and the regeneration flags of the redstone and azure dimension
 * managers.
 */
package com.zenletra;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import com.zenletra.world.gen.AzureDimensionManager;
import com.zenletra.world.gen.RedstoneDimensionManager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SmitingEventHandlerTest {
    /**
     * Index order matches the argument order of wear: head, chest, legs, feet.
     */
    private static final EquipmentSlot[] ARMOUR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private Launcher.Boot boot;
    private ServerPlayer player;
    private ServerLevel overworld;
    /**
     * Every right-click in these tests is aimed at this position, so each test sets the block
     * here, or just above it, before clicking.
     */
    private final BlockPos pos = new BlockPos(3, 64, 0);

    @BeforeEach
    void boot() throws Exception {
        // Runs before every test, so player and overworld always come from that test's own boot
        // call.
        boot = Launcher.boot(false);
        player = boot.player();
        overworld = boot.levels().get(Level.f_46428_);
    }

    /**
     * Returns the bus result, which for a cancellable event is true when a handler cancelled it,
     * and many assertions use that to tell whether the handler stepped in.
     */
    private static boolean post(Event e) { return MinecraftForge.EVENT_BUS.post(e); }

    private ServerLevel level(String ns, String path) {
        // Resolves a booted level from the namespace and path of its dimension key; the redstone
        // and azure dimensions are looked up under minecraft, the energized one under zenletra.
        return boot.levels().get(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(ns, path)));
    }

    private ServerLevel enterEnergized() {
        ServerLevel level = level("zenletra", "energized_dimension");
        // Moves the player to x 0.5, y 64, z 0.5 in the energized level, so that handlers checking
        // the player's current level see this one.
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        return level;
    }

    private PlayerInteractEvent.RightClickBlock click(Item held, int count) {
        // A null item puts ItemStack.f_41583_ in the main hand, otherwise a new stack of the given
        // count replaces whatever was held, so every click starts from a known hand.
        player.m_21008_(InteractionHand.MAIN_HAND, held == null ? ItemStack.f_41583_ : new ItemStack(held, count));
        // The event always targets the top face of pos with the main hand, and callers read
        // isCanceled on the returned event.
        PlayerInteractEvent.RightClickBlock e = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        post(e);
        return e;
    }

    private int count(Item item) {
        int n = 0;
        // Sums stack sizes over every inventory slot holding the item, so split stacks are added
        // together; stacks of 10 and 5 give 15.
        for (ItemStack s : player.m_150109_().items) if (s.m_150930_(item)) n += s.m_41613_();
        return n;
    }

    @SafeVarargs
    private void wear(Supplier<Item>... pieces) {
        // Slots without a supplied piece, whether the argument is missing or null, get
        // ItemStack.f_41583_, so a shorter call also clears earlier pieces; wear(a, b, c) empties
        // the feet slot.
        for (int i = 0; i < 4; i++) player.m_8061_(ARMOUR[i], i < pieces.length && pieces[i] != null ? new ItemStack(pieces[i].get()) : ItemStack.f_41583_);
    }

    private List<ItemStack> items(ServerLevel level) {
        List<ItemStack> out = new ArrayList<>();
        // Keeps only item entities, so bolts and other entities in the level are skipped.
        for (Entity e : level.m_8583_()) if (e instanceof ItemEntity ie) out.add(ie.m_32055_());
        return out;
    }

    private void biome(Level level, String name) {
        // Overwrites the level's biome field with a fresh Biome keyed zenletra:name, so the
        // handler's biome check sees exactly that name.
        level.biome = new Holder<>(new ResourceKey<>(new ResourceLocation("worldgen/biome"), new ResourceLocation("zenletra", name)), new Biome());
    }

    private void tickAt(int tick) {
        // Setting the tick counter first lets the test pick which periodic branch should fire;
        // only the END phase is posted, since the burn test shows a START tick leaves health
        // unchanged.
        player.f_19797_ = tick;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    private static AtomicBoolean regenFlag(Class<?> manager) throws Exception {
        // Reads the private static NEEDS_REGENERATION field by reflection, and the returned
        // AtomicBoolean is the manager's live flag, so set and get here act on its state.
        var f = manager.getDeclaredField("NEEDS_REGENERATION");
        f.setAccessible(true);
        return (AtomicBoolean) f.get(null);
    }

    // --- right-click actions ---

    @Test
    void redstoneAndAzureDimensionsCancelTheGuardedUsesOnObsidianOnly() {
        // Both dimensions must behave alike: on each of the two guarded blocks both held items are
        // cancelled, while the first item on Blocks.f_50087_ is let through.
        for (String dim : List.of("redstone_dimension", "azure_dimension")) {
            player.m_8999_(level("minecraft", dim), 0.5, 64, 0.5, 0, 0);
            for (Block guarded : List.of(Blocks.f_50080_, Blocks.f_50723_)) {
                // Placed in the level reached through the player after the move, so the block sits
                // in the dimension under test.
                player.f_19853_.m_7731_(pos, guarded.m_49966_(), 3);
                assertTrue(click(Items.f_42409_, 1).isCanceled(), dim);
                assertTrue(click(Items.f_42613_, 1).isCanceled(), dim);
            }
            player.f_19853_.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
            assertFalse(click(Items.f_42409_, 1).isCanceled(), dim);
        }
        // In the overworld the same click on a guarded block is not cancelled, so the guard
        // depends on the dimension, not only the block.
        player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
        overworld.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
        assertFalse(click(Items.f_42409_, 1).isCanceled());
    }

    @Test
    void energizedChestIsFilledOnceAndOnlyInThatDimension() {
        ServerLevel level = enterEnergized();
        // The chest is put straight into the level's block entity map at pos, where the click
        // handler finds it.
        ChestBlockEntity chest = new ChestBlockEntity(pos, Blocks.f_50087_.m_49966_());
        level.blockEntities.put(pos, chest);
        click(null, 0);
        // SmitingLooted in the chest's tile data marks it as filled, which is why the second click
        // below must leave the contents exactly as before.
        assertTrue(chest.getTileData().m_128471_("SmitingLooted"));
        Set<Item> loot = Set.of(ModRegistry.ASTRAL_INGOT.get(), ModRegistry.HYPER_ENERGETIC_BOTTLE.get(), ModRegistry.ACTIVATION_FRAGMENT.get(),
                ModRegistry.SUPER_SOLAR_INGOT.get(), ModRegistry.CHARGED_ASTRAL_SWORD.get());
        // Every non-empty slot must hold one of the five loot items; stack counts are not checked.
        List<ItemStack> filled = List.of(chest.items).stream().filter(s -> !s.m_41619_()).toList();
        assertFalse(filled.isEmpty());
        filled.forEach(s -> assertTrue(loot.contains(s.m_41720_()), s.m_41720_().toString()));
        ItemStack[] before = chest.items.clone();
        click(null, 0);
        assertArrayEquals(before, chest.items);
        // Fresh unmarked chests are filled forty times so random slot choice gets exercised, and
        // fewer than four filled slots would mean two rolls landed on the same slot.
        for (int i = 0; i < 40; i++) {
            ChestBlockEntity fresh = new ChestBlockEntity(pos, Blocks.f_50087_.m_49966_());
            level.blockEntities.put(pos, fresh);
            click(null, 0);
            assertTrue(List.of(fresh.items).stream().filter(s -> !s.m_41619_()).count() >= 4, "each of the four sure rolls keeps its own slot");
        }

        // An overworld chest gets neither the marker nor any item.
        ChestBlockEntity plain = new ChestBlockEntity(pos, Blocks.f_50087_.m_49966_());
        player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
        overworld.blockEntities.put(pos, plain);
        click(null, 0);
        assertFalse(plain.getTileData().m_128471_("SmitingLooted"));
        assertTrue(List.of(plain.items).stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void bottleOnExperienceLiquidDrainsItForFifteenXpBottles() {
        // the game's click lands on the floor under the pool, on its top face
        overworld.m_7731_(pos, Blocks.f_50652_.m_49966_(), 3);
        overworld.m_7731_(pos.m_7494_(), ModRegistry.EXPERIENCE_LIQUID_BLOCK.get().m_49966_(), 3);
        // Of the 16 held, one is used up and 15 of Items.f_42612_ appear, so one pool block trades
        // one item for fifteen; the liquid above is removed and the floor block stays.
        assertTrue(click(Items.f_42590_, 16).isCanceled());
        assertTrue(overworld.m_8055_(pos.m_7494_()).m_60795_());
        assertTrue(overworld.m_8055_(pos).m_60713_(Blocks.f_50652_));
        assertEquals(15, count(Items.f_42590_));
        assertEquals(15, count(Items.f_42612_));

        // With the abilities flag f_35937_ set, the pool is still removed but the single held item
        // is not spent and the f_42612_ count stays at 15, so nothing more is handed out.
        player.m_150110_().f_35937_ = true;
        overworld.m_7731_(pos.m_7494_(), ModRegistry.EXPERIENCE_LIQUID_BLOCK.get().m_49966_(), 3);
        click(Items.f_42590_, 1);
        assertTrue(overworld.m_8055_(pos.m_7494_()).m_60795_());
        assertEquals(1, count(Items.f_42590_));
        assertEquals(15, count(Items.f_42612_));
    }

    @Test
    void emptyBucketTakesEachLiquidAndOtherBlocksFallThrough() {
        // Each pair is a liquid block followed by the bucket it must give; the suppliers are typed
        // loosely so blocks and items fit in one list, hence the casts below.
        List<List<Supplier<? extends Object>>> pairs = List.of(
                List.of(ModRegistry.EXPERIENCE_LIQUID_BLOCK, ModRegistry.EXPERIENCE_BUCKET),
                List.of(ModRegistry.MOLTEN_OBSIDIAN_BLOCK, ModRegistry.MOLTEN_OBSIDIAN_BUCKET),
                List.of(ModRegistry.ENERGETIC_BLOCK, ModRegistry.ENERGETIC_BUCKET),
                List.of(ModRegistry.ENERGIZED_PLASMA_BLOCK, ModRegistry.ENERGIZED_PLASMA_BUCKET));
        for (List<Supplier<? extends Object>> pair : pairs) {
            overworld.m_7731_(pos, ((Block) pair.get(0).get()).m_49966_(), 3);
            // A cancelled click means the liquid was taken: m_60795_ holds for the block at pos
            // and the held stack becomes the pair's bucket.
            assertTrue(click(Items.f_42446_, 1).isCanceled());
            assertTrue(overworld.m_8055_(pos).m_60795_());
            assertSame(pair.get(1).get(), player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        }
        // A block with no bucket mapping lets the click pass, keeps the block and leaves the
        // single held item in the inventory.
        overworld.m_7731_(pos, ModRegistry.HYPERGEL_BLOCK.get().m_49966_(), 3);
        assertFalse(click(Items.f_42446_, 1).isCanceled());
        assertTrue(overworld.m_8055_(pos).m_60713_(ModRegistry.HYPERGEL_BLOCK.get()));
        assertEquals(1, count(Items.f_42446_));
    }

    @Test
    void bottleAtDripstoneTakesTheFirstLiquidAboveAndLeavesIt() {
        // The f_152588_ block is clicked directly, and the handler scans upward from it; the
        // energetic liquid 8 above is found before the plasma 14 above.
        overworld.m_7731_(pos, Blocks.f_152588_.m_49966_(), 3);
        overworld.m_7731_(pos.m_6630_(14), ModRegistry.ENERGIZED_PLASMA_BLOCK.get().m_49966_(), 3);
        overworld.m_7731_(pos.m_6630_(8), ModRegistry.ENERGETIC_BLOCK.get().m_49966_(), 3);
        // Of two held, one becomes the energetic bottle and one stays, and the source block is
        // left in place.
        assertTrue(click(Items.f_42590_, 2).isCanceled());
        assertEquals(1, count(ModRegistry.ENERGETIC_BOTTLE.get()));
        assertEquals(1, count(Items.f_42590_));
        assertTrue(overworld.m_8055_(pos.m_6630_(8)).m_60713_(ModRegistry.ENERGETIC_BLOCK.get()));

        // clicked block under the dripstone; plasma 14 above is found, molten obsidian wins over it
        overworld.m_7731_(pos.m_6630_(8), Blocks.f_50016_.m_49966_(), 3);
        // Now the f_152588_ block sits at pos plus 1 above the clicked block, so the plasma at pos
        // plus 14 is 13 blocks above it and still found.
        overworld.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
        overworld.m_7731_(pos.m_7494_(), Blocks.f_152588_.m_49966_(), 3);
        assertTrue(click(Items.f_42590_, 1).isCanceled());
        assertSame(ModRegistry.HYPER_ENERGETIC_BOTTLE.get(), player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        // Molten obsidian 3 above pos, closer than the plasma, makes the next bottle the molten
        // obsidian one.
        overworld.m_7731_(pos.m_6630_(3), ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get().m_49966_(), 3);
        click(Items.f_42590_, 1);
        assertSame(ModRegistry.MOLTEN_OBSIDIAN_BOTTLE.get(), player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

        // With the abilities flag set the click is still cancelled, but the held item is not
        // replaced.
        player.m_150110_().f_35937_ = true;
        assertTrue(click(Items.f_42590_, 1).isCanceled());
        assertSame(Items.f_42590_, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

        player.m_150110_().f_35937_ = false;
        // With the closer liquids cleared, the only liquid is 14 above the f_152588_ block at pos
        // plus 1 and is not found; with the 13 that was found, this fixes the upward reach.
        overworld.m_7731_(pos.m_6630_(3), Blocks.f_50016_.m_49966_(), 3);
        overworld.m_7731_(pos.m_6630_(14), Blocks.f_50016_.m_49966_(), 3);
        overworld.m_7731_(pos.m_6630_(15), ModRegistry.ENERGETIC_BLOCK.get().m_49966_(), 3);
        assertFalse(click(Items.f_42590_, 1).isCanceled());
        assertSame(Items.f_42590_, player.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
    }

    // --- lightning conversion ---

    @Test
    void lightningChargesNearbyCrystalsAndBottles() {
        overworld.gameTime = 1;
        // Two bolts: one at the origin with three stacks around it, and one at x 5000 with a
        // single stack 3 blocks away.
        LightningBolt bolt = EntityType.f_20465_.m_20615_(overworld);
        bolt.m_6027_(0, 64, 0);
        overworld.m_7967_(bolt);
        // Stacks 3 blocks from the bolt convert whole, so 12 crystals stay 12, while the crystal 5
        // away is untouched, placing the reach between 3 and 5 blocks.
        overworld.m_7967_(new ItemEntity(overworld, 3, 64, 0, new ItemStack(ModRegistry.POWER_CRYSTAL.get(), 12)));
        overworld.m_7967_(new ItemEntity(overworld, 0, 64, 3, new ItemStack(Items.f_42590_, 2)));
        overworld.m_7967_(new ItemEntity(overworld, 5, 64, 0, new ItemStack(ModRegistry.POWER_CRYSTAL.get(), 1)));
        LightningBolt far = EntityType.f_20465_.m_20615_(overworld);
        far.m_6027_(5000, 64, 0);
        overworld.m_7967_(far);
        // The far bolt converts its own surroundings, so these three bottles become three results
        // as well.
        overworld.m_7967_(new ItemEntity(overworld, 5000, 64, 3, new ItemStack(Items.f_42590_, 3)));
        // A single END world tick of the overworld runs the conversion with gameTime set to 1.
        post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, overworld));

        // Compared as sorted item and count strings, so entity order does not matter but every
        // stack size must match exactly.
        List<String> left = items(overworld).stream().map(s -> s.m_41720_() + " x" + s.m_41613_()).sorted().toList();
        assertEquals(List.of(ModRegistry.CHARGED_POWER_CRYSTAL.get() + " x12", ModRegistry.HYPER_ENERGETIC_BOTTLE.get() + " x2",
                ModRegistry.HYPER_ENERGETIC_BOTTLE.get() + " x3", ModRegistry.POWER_CRYSTAL.get() + " x1").stream().sorted().toList(), left);
        // Conversion must also grant the advancement under SmitingEventHandler.ADV_HYPER, and the
        // null check fails first if that advancement was never loaded.
        var adv = boot.server().m_129889_().m_136041_(SmitingEventHandler.ADV_HYPER);
        assertNotNull(adv, "hyper_energetic advancement not loaded");
        assertTrue(player.m_8960_().m_135996_(adv).m_8193_());
    }

    // --- armour events ---

    @Test
    void fullGlassSetAbsorbsHitsAsDurabilityAndBreakingPieceGivesDebuffs() {
        // The full glass set is needed; the boots are set one point from their maximum so the next
        // hit breaks them.
        wear(ModRegistry.GLASS_HELMET, ModRegistry.GLASS_CHESTPLATE, ModRegistry.GLASS_LEGGINGS, ModRegistry.GLASS_BOOTS);
        player.m_6844_(EquipmentSlot.FEET).damage = player.m_6844_(EquipmentSlot.FEET).m_41720_().maxDamage - 1;
        // A 0.4 hit is cancelled and still costs each piece 1 point, and the boots breaking adds
        // both effects; a later 7.9 hit costs 7 (helmet 1 to 8), so the amount appears rounded
        // down but never below 1.
        assertTrue(post(new LivingHurtEvent(player, DamageSource.f_19315_, 0.4f)));
        assertEquals(1, player.m_6844_(EquipmentSlot.HEAD).damage);
        assertTrue(player.m_6844_(EquipmentSlot.FEET).m_41619_());
        assertTrue(player.m_21023_(MobEffects.f_19615_) && player.m_21023_(MobEffects.f_19597_));

        player.m_8061_(EquipmentSlot.FEET, new ItemStack(ModRegistry.GLASS_BOOTS.get()));
        assertTrue(post(new LivingHurtEvent(player, DamageSource.f_19315_, 7.9f)));
        assertEquals(8, player.m_6844_(EquipmentSlot.HEAD).damage);

        // With the feet slot empty the set is incomplete, so the hit goes through and no
        // durability is taken.
        player.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        assertFalse(post(new LivingHurtEvent(player, DamageSource.f_19315_, 5f)));
        assertEquals(8, player.m_6844_(EquipmentSlot.HEAD).damage);
    }

    @Test
    void lightningDeletesEveryWornWoodPiece() {
        // Glass leggings sit among the wood pieces to show only wood is removed; the reinforced
        // wood chestplate counts as wood.
        wear(ModRegistry.WOOD_HELMET, ModRegistry.REINFORCED_WOOD_CHESTPLATE, ModRegistry.GLASS_LEGGINGS, ModRegistry.WOOD_BOOTS);
        post(new EntityStruckByLightningEvent(player, EntityType.f_20465_.m_20615_(overworld)));
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_41619_());
        assertTrue(player.m_6844_(EquipmentSlot.FEET).m_41619_());
        assertSame(ModRegistry.GLASS_LEGGINGS.get(), player.m_6844_(EquipmentSlot.LEGS).m_41720_());
    }

    @Test
    void fullCloudSetCancelsTheFallButPartialDoesNot() {
        // A full cloud set cancels a 20-block fall; the three-argument wear empties the feet slot,
        // and that partial set lets the fall through.
        wear(ModRegistry.CLOUD_HELMET, ModRegistry.CLOUD_CHESTPLATE, ModRegistry.CLOUD_LEGGINGS, ModRegistry.CLOUD_BOOTS);
        assertTrue(post(new LivingFallEvent(player, 20f, 1f)));
        wear(ModRegistry.CLOUD_HELMET, ModRegistry.CLOUD_CHESTPLATE, ModRegistry.CLOUD_LEGGINGS);
        assertFalse(post(new LivingFallEvent(player, 20f, 1f)));
    }

    // --- tooltips ---

    @Test
    void eachNamedItemGetsOneItalicLineAndOthersNone() {
        // Sixteen items each need exactly one italic line, and the set size check below means no
        // two of them share a line.
        List<Supplier<Item>> named = List.of(ModRegistry.INFERNAL_INGOT, ModRegistry.CRYOIDE_INGOT, ModRegistry.JOLTED_INGOT, ModRegistry.SKY_INGOT,
                ModRegistry.VOID_INGOT, ModRegistry.SOLAR_INGOT, ModRegistry.CLOUD_INGOT, ModRegistry.SUPER_SKY_INGOT, ModRegistry.SUPER_VOID_INGOT,
                ModRegistry.SUPER_SOLAR_INGOT, ModRegistry.SUPER_INFERNAL_INGOT, ModRegistry.SUPER_CRYOIDE_INGOT, ModRegistry.SUPER_JOLTED_INGOT,
                ModRegistry.SUPER_CLOUD_INGOT, ModRegistry.ASTRAL_INGOT_SHARD, ModRegistry.GALAXY_DRINK);
        Set<String> lines = new HashSet<>();
        for (Supplier<Item> item : named) {
            List<Component> tip = new ArrayList<>();
            post(new ItemTooltipEvent(new ItemStack(item.get()), player, tip));
            assertEquals(1, tip.size(), item.get().toString());
            assertTrue(tip.get(0).getStyle().contains(ChatFormatting.ITALIC));
            lines.add(tip.get(0).getString());
        }
        assertEquals(named.size(), lines.size());
        assertTrue(lines.contains("Radiates fierce heat forged in volcanic fires."));
        // Both ItemStack.f_41583_ and the astral ingot, unlike its shard, get no line at all.
        for (ItemStack other : List.of(ItemStack.f_41583_, new ItemStack(ModRegistry.ASTRAL_INGOT.get()))) {
            List<Component> tip = new ArrayList<>();
            post(new ItemTooltipEvent(other, player, tip));
            assertTrue(tip.isEmpty());
        }
    }

    // --- energized dimension ---

    @Test
    void energizedDimensionLetsOnlyThreeMobKindsJoin() {
        ServerLevel level = level("zenletra", "energized_dimension");
        // Cancelled means refused: the skyrainer is refused in the energized level, while
        // endermen, wither skeletons, plasma blazes and an item entity are not. The same skyrainer
        // joining the overworld is not refused either.
        assertTrue(post(new EntityJoinWorldEvent(ModRegistry.SKYRAINER_ENTITY.get().m_20615_(level), level)));
        assertFalse(post(new EntityJoinWorldEvent(new EnderMan(null, level), level)));
        assertFalse(post(new EntityJoinWorldEvent(new WitherSkeleton(null, level), level)));
        assertFalse(post(new EntityJoinWorldEvent(ModRegistry.PLASMA_BLAZE_ENTITY.get().m_20615_(level), level)));
        assertFalse(post(new EntityJoinWorldEvent(new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42590_)), level)));
        assertFalse(post(new EntityJoinWorldEvent(ModRegistry.SKYRAINER_ENTITY.get().m_20615_(overworld), overworld)));
    }

    @Test
    void infernalBasinBurnsUnprotectedPlayers() {
        biome(enterEnergized(), "infernal_molten_basin");
        // At tick 20 the unprotected player drops from 20 to 17 health and is set alight.
        tickAt(20);
        assertEquals(17f, player.m_21223_());
        assertTrue(player.m_6060_());
        player.setHealth(20f);
        // An END tick at 30 and a START tick at 40 both leave health at 20, and a super infernal
        // helmet alone keeps the END tick at 40 from hurting.
        tickAt(30);
        player.f_19797_ = 40;
        post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        assertEquals(20f, player.m_21223_());
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModRegistry.SUPER_INFERNAL_HELMET.get()));
        tickAt(40);
        assertEquals(20f, player.m_21223_());
    }

    @Test
    void stormingSpiresStrikesAndShocksUnlessJolted() {
        ServerLevel level = enterEnergized();
        biome(level, "storming_spires");
        // Tick 480 strikes one bolt inside an 11-block box around the player at 0.5, 64, 0.5,
        // costs 2 health (20 to 18) and applies f_19597_.
        tickAt(480);
        assertEquals(1, level.m_45976_(LightningBolt.class, new AABB(-11, 60, -11, 12, 70, 12)).size());
        assertEquals(18f, player.m_21223_());
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        player.setHealth(20f);
        player.m_21195_(MobEffects.f_19597_);
        // A jolted helmet alone leaves health and effects untouched on the tick-60 check.
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModRegistry.JOLTED_HELMET.get()));
        tickAt(60);
        assertEquals(20f, player.m_21223_());
        assertFalse(player.m_21023_(MobEffects.f_19597_));
    }

    @Test
    void cragsSlowSprintersAndSanctuaryRegeneratesExceptExemptPlayers() {
        ServerLevel level = enterEnergized();
        biome(level, "crystallized_crags");
        // Tick 40 gives nothing while walking; once sprinting is set the same tick applies both
        // f_19597_ and f_19599_.
        tickAt(40);
        assertFalse(player.m_21023_(MobEffects.f_19597_));
        player.sprinting = true;
        tickAt(40);
        assertTrue(player.m_21023_(MobEffects.f_19597_) && player.m_21023_(MobEffects.f_19599_));

        // The sanctuary effect f_19605_ is withheld from a spectator and from a player with the
        // abilities flag f_35937_, and given once both are cleared.
        biome(level, "celestial_sanctuary");
        player.spectator = true;
        tickAt(60);
        assertFalse(player.m_21023_(MobEffects.f_19605_));
        player.spectator = false;
        player.m_150110_().f_35937_ = true;
        tickAt(60);
        assertFalse(player.m_21023_(MobEffects.f_19605_));
        player.m_150110_().f_35937_ = false;
        tickAt(60);
        assertTrue(player.m_21023_(MobEffects.f_19605_));
    }

    // --- death lines ---

    @Test
    void playerDeathInMoltenObsidianOrByPlasmaBlazeIsBroadcast() {
        // Broadcast messages are read from the list the booted server exposes, which the test
        // clears between cases.
        List<Component> broadcasts = boot.server().m_6846_().broadcasts;
        var blaze = ModRegistry.PLASMA_BLAZE_ENTITY.get().m_20615_(overworld);
        // A death from DamageSource.f_19315_ gives no line; a death caused by the blaze gives the
        // blaze line and one message received by the player.
        post(new LivingDeathEvent(player, DamageSource.f_19315_));
        assertTrue(broadcasts.isEmpty());
        post(new LivingDeathEvent(player, DamageSource.m_19370_(blaze)));
        assertEquals(List.of("Player was turned to ash by a Plasma Blaze's searing blast."), broadcasts.stream().map(Component::getString).toList());
        assertEquals(1, player.received.size());

        broadcasts.clear();
        // With molten obsidian in the block below the player, the molten line is chosen even
        // though the blaze is still the damage source.
        overworld.m_7731_(player.m_142538_().m_7495_(), ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get().m_49966_(), 3);
        post(new LivingDeathEvent(player, DamageSource.m_19370_(blaze)));
        assertEquals(List.of("Player was incinerated into pure liquid obsidian."), broadcasts.stream().map(Component::getString).toList());

        broadcasts.clear();
        var skyrainer = ModRegistry.SKYRAINER_ENTITY.get().m_20615_(overworld);
        skyrainer.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // A skyrainer dying the same way at the player's position yields nothing, so these lines
        // are only for players.
        post(new LivingDeathEvent(skyrainer, DamageSource.m_19370_(blaze)));
        assertTrue(broadcasts.isEmpty());
    }

    // --- regeneration flags ---

    @Test
    void leavingOrEmptyingRedstoneAndAzureMarksRegeneration() throws Exception {
        // The flags are static, so they are reset before each phase, because values left from
        // other tests in the same JVM would otherwise show here.
        AtomicBoolean red = regenFlag(RedstoneDimensionManager.class), azure = regenFlag(AzureDimensionManager.class);
        ServerLevel redstone = level("minecraft", "redstone_dimension"), azureLevel = level("minecraft", "azure_dimension");
        red.set(false);
        azure.set(false);
        // Posting the changed-dimension event with azure's key sets only azure's flag; posting it
        // with redstone's key then sets redstone's.
        post(new PlayerEvent.PlayerChangedDimensionEvent(player, azureLevel.m_46472_()));
        assertTrue(azure.get());
        assertFalse(red.get());
        post(new PlayerEvent.PlayerChangedDimensionEvent(player, redstone.m_46472_()));
        assertTrue(red.get());

        red.set(false);
        azure.set(false);
        // Both levels tick at gameTime 1. A redstone tick with the player inside leaves its flag
        // clear, and an azure tick with nobody inside sets it. Once the player is back in the
        // overworld, a redstone tick sets its flag too.
        redstone.gameTime = azureLevel.gameTime = 1;
        player.m_8999_(redstone, 0.5, 64, 0.5, 0, 0);
        post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, redstone));
        assertFalse(red.get());
        post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, azureLevel));
        assertTrue(azure.get());
        player.m_8999_(overworld, 0.5, 64, 0.5, 0, 0);
        post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, redstone));
        assertTrue(red.get());
    }
}
