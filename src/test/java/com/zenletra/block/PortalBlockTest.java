/*
 * Tests the mod's portal blocks through the game's entity-inside call and a level tick event. A
 * named item dropped into a nether portal converts the whole portal, and portal blocks without a
 * frame turn to air. The red, blue and energized portals move players and item entities to other
 * levels and back. Each test gets its own levels map and player from Launcher.boot. Each trip is
 * checked through the entity's level, its coordinates, and the return data and cooldown tick
 * written to the player's persistent data.
 */
package com.zenletra.block;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.registry.ModRegistry;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PortalBlockTest {
    /**
     * Tests look their destination up in levels by these keys, so a key that matched no booted
     * level would give null and fail every assertSame on it.
     */
    private static final ResourceKey<Level> REDSTONE = key("minecraft", "redstone_dimension");
    private static final ResourceKey<Level> AZURE = key("minecraft", "azure_dimension");
    private static final ResourceKey<Level> ENERGIZED = key("zenletra", "energized_dimension");
    private Map<ResourceKey<Level>, ServerLevel> levels;
    private ServerLevel overworld;
    private ServerPlayer player;

    private static ResourceKey<Level> key(String ns, String path) {
        return ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation(ns, path));
    }

    @BeforeEach
    void boot() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        levels = boot.levels();
        overworld = levels.get(Level.f_46428_);
        player = boot.player();
        // The start (10.6, 70, -3.2) lies inside block (10, 70, -4), where the tests place their
        // portals, and is the position the red and blue portals must restore on return.
        player.m_6034_(10.6, 70, -3.2);
    }

    /** The game's entity-inside call for the block at pos in the player's level. */
    private void enter(Block block, BlockPos pos) {
        // Reads the state from the player's current level, so after a teleport the same helper
        // enters portals in the destination level.
        block.m_7892_(player.f_19853_.m_8055_(pos), player.f_19853_, pos, player);
    }

    @Test
    void dimensionalKeyInNetherPortalTurnsWholePortalRedOnLevelTick() {
        // A portal two wide in z and three high at x 5, all on axis Z: blocks (5, 71..73, 0..1).
        BlockState nether = Blocks.f_50142_.m_49966_().m_61124_(NetherPortalBlock.f_54904_, Direction.Axis.Z);
        for (int z = 0; z <= 1; z++) for (int y = 71; y <= 73; y++) overworld.m_7731_(new BlockPos(5, y, z), nether, 2);
        ItemStack plainStack = new ItemStack(Items.f_42109_);
        ItemEntity plain = new ItemEntity(overworld, 5.5, 71.1, 0.5, plainStack);
        overworld.m_7967_(plain);
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, overworld));
        assertSame(Blocks.f_50142_, overworld.m_8055_(new BlockPos(5, 72, 1)).m_60734_(), "an unnamed item is no key");

        ItemStack keyStack = new ItemStack(Items.f_42401_);
        // The name is stored under the flat key display.Name with spaces around it, and the tick
        // below still treats this stack as the key.
        keyStack.m_41784_().m_128359_("display.Name", " dimensional key ");
        // Dropped in the z 1 column only, yet all six blocks are checked, so the conversion
        // spreads over the whole portal.
        ItemEntity key = new ItemEntity(overworld, 5.5, 71.1, 1.5, keyStack);
        overworld.m_7967_(key);
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, overworld));
        for (int z = 0; z <= 1; z++) for (int y = 71; y <= 73; y++) {
            BlockState s = overworld.m_8055_(new BlockPos(5, y, z));
            assertSame(ModRegistry.RED_PORTAL_BLOCK.get(), s.m_60734_());
            assertEquals(Direction.Axis.Z, s.m_61143_(RedPortalBlock.AXIS));
        }
        assertTrue(key.m_146910_());
        assertTrue(plain.m_6084_());
    }

    @Test
    void portalsWithoutFrameTurnToAirAndFramedOnesStay() {
        int x = 0;
        for (Block block : new Block[] {ModRegistry.RED_PORTAL_BLOCK.get(), ModRegistry.BLUE_PORTAL_BLOCK.get()}) {
            // x is advanced before use, so the red block sits at (10, 80, 0) and the blue at (20,
            // 80, 0), clear of each other's frames.
            BlockPos pos = new BlockPos(x += 10, 80, 0);
            BlockState state = block.m_49966_();
            overworld.m_7731_(pos, state, 2);
            BlockState air = Blocks.f_50016_.m_49966_();
            // A north-neighbour change is off the portal's plane and must return the identical
            // state object, while air above with no frame yields air.
            assertSame(state, block.m_7417_(state, Direction.NORTH, air, overworld, pos, pos.m_142300_(Direction.NORTH)), "off-plane change");
            assertTrue(block.m_7417_(state, Direction.UP, air, overworld, pos, pos.m_7494_()).m_60795_());
            BlockState frame = Blocks.f_50723_.m_49966_();
            // With frame blocks up, down, east and west, the same up-neighbour update keeps the
            // portal.
            for (Direction d : new Direction[] {Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST})
                overworld.m_7731_(pos.m_142300_(d), frame, 2);
            assertSame(state, block.m_7417_(state, Direction.UP, frame, overworld, pos, pos.m_7494_()));
        }
    }

    @Test
    void redPortalGoesToRedstoneDimensionAndBackWithCooldown() {
        ServerLevel redstone = levels.get(REDSTONE);
        BlockPos pos = new BlockPos(10, 70, -4);
        overworld.m_7731_(pos, ModRegistry.RED_PORTAL_BLOCK.get().m_49966_(), 2);
        // At game time 1000 the trip stores a cooldown end of 1060, sixty ticks on; the return at
        // 1060 stores 1120 the same way.
        overworld.gameTime = 1000;
        enter(ModRegistry.RED_PORTAL_BLOCK.get(), pos);

        assertSame(redstone, player.f_19853_);
        // The landing is one block over in x and z from the entry block (10, 70, -4), at block
        // centres 11.5 and -2.5 and height 65, inside the portal built at (11, 65, -3).
        assertEquals(11.5, player.m_20185_());
        assertEquals(65.0, player.m_20186_());
        assertEquals(-2.5, player.m_20189_());
        CompoundTag data = player.getPersistentData();
        assertEquals("minecraft:overworld", data.m_128461_("RedPortalReturnDim"));
        // The saved return X keeps the player's exact 10.6, not the block's 10.
        assertEquals(10.6, data.m_128459_("RedPortalReturnX"));
        assertEquals(1060L, data.m_128454_("RedPortalCD"));
        assertSame(ModRegistry.RED_PORTAL_BLOCK.get(), redstone.m_8055_(new BlockPos(11, 65, -3)).m_60734_(), "onPlayerEnter built the portal");

        BlockPos inside = new BlockPos(11, 65, -3);
        // 1059 is one tick short of the stored 1060 and must fail. At 1060 the trip passes, so the
        // cooldown ends at the stored tick, not after it.
        redstone.gameTime = 1059;
        enter(ModRegistry.RED_PORTAL_BLOCK.get(), inside);
        assertSame(redstone, player.f_19853_, "cooldown holds the player");

        redstone.gameTime = 1060;
        enter(ModRegistry.RED_PORTAL_BLOCK.get(), inside);
        assertSame(overworld, player.f_19853_);
        assertEquals(10.6, player.m_20185_());
        // The return uses the saved position, not a spot beside the overworld portal.
        assertEquals(70.0, player.m_20186_());
        assertEquals(-3.2, player.m_20189_());
        assertEquals(1120L, data.m_128454_("RedPortalCD"));
    }

    @Test
    void bluePortalGoesToAzureLandingPointAndBack() {
        ServerLevel azure = levels.get(AZURE);
        BlockPos pos = new BlockPos(10, 70, -4);
        overworld.m_7731_(pos, ModRegistry.BLUE_PORTAL_BLOCK.get().m_49966_(), 2);
        // No clock is set here. By the red trip's rule of time plus sixty, the stored 60 below
        // means this clock reads 0.
        enter(ModRegistry.BLUE_PORTAL_BLOCK.get(), pos);

        assertSame(azure, player.f_19853_);
        // Unlike the red trip's one-block offset, this landing point, (0.5, 101, -10.5), does not
        // follow the entry block.
        assertEquals(0.5, player.m_20185_());
        assertEquals(101.0, player.m_20186_());
        assertEquals(-10.5, player.m_20189_());
        assertEquals("minecraft:overworld", player.getPersistentData().m_128461_("BluePortalReturnDim"));
        assertEquals(60L, player.getPersistentData().m_128454_("BluePortalCD"));
        assertSame(ModRegistry.BLUE_PORTAL_BLOCK.get(), azure.m_8055_(new BlockPos(0, 102, 5)).m_60734_(), "onPlayerEnter built the monolith");

        // Exactly 60 meets the stored cooldown, so the return through the monolith block at (0,
        // 102, 5) goes through.
        azure.gameTime = 60;
        enter(ModRegistry.BLUE_PORTAL_BLOCK.get(), new BlockPos(0, 102, 5));
        assertSame(overworld, player.f_19853_);
        assertEquals(10.6, player.m_20185_());
        assertEquals(-3.2, player.m_20189_());
    }

    @Test
    void itemEntityGoesThroughBothPortalsIntoTheOtherLevelsAndBack() {
        ItemEntity item = new ItemEntity(overworld, 10.6, 70, -3.2, new ItemStack(Items.f_42109_));
        overworld.m_7967_(item);
        BlockPos pos = new BlockPos(10, 70, -4);
        Block red = ModRegistry.RED_PORTAL_BLOCK.get(), blue = ModRegistry.BLUE_PORTAL_BLOCK.get();
        red.m_7892_(red.m_49966_(), overworld, pos, item);
        assertSame(levels.get(REDSTONE), item.f_19853_);
        assertEquals(65.0, item.m_20186_());
        // The item leaves the overworld's entity list when it moves, and the last check shows it
        // rejoins that list after both round trips.
        assertFalse(overworld.entities.contains(item));
        // The destination clock is set to 60 so the return passes the cooldown. The return is
        // entered at the item's own block position.
        item.f_19853_.gameTime = 60;
        red.m_7892_(red.m_49966_(), item.f_19853_, item.m_142538_(), item);
        assertSame(overworld, item.f_19853_);
        assertEquals(10.6, item.m_20185_());

        blue.m_7892_(blue.m_49966_(), overworld, pos, item);
        assertSame(levels.get(AZURE), item.f_19853_);
        assertEquals(101.0, item.m_20186_());
        item.f_19853_.gameTime = 60;
        blue.m_7892_(blue.m_49966_(), item.f_19853_, item.m_142538_(), item);
        assertSame(overworld, item.f_19853_);
        assertEquals(-3.2, item.m_20189_());
        assertTrue(overworld.entities.contains(item));
    }

    @Test
    void bluePortalWithoutAzureLevelSavesNothingAndClientSideDoesNothing() {
        // A bare server holding only an overworld, so the blue portal has no azure level to send
        // the player to.
        MinecraftServer server = new MinecraftServer();
        ServerLevel lone = new ServerLevel(server, Level.f_46428_);
        server.addLevel(lone);
        lone.m_7967_(player);
        BlockPos pos = new BlockPos(10, 70, -4);
        lone.m_7731_(pos, ModRegistry.BLUE_PORTAL_BLOCK.get().m_49966_(), 2);
        enter(ModRegistry.BLUE_PORTAL_BLOCK.get(), pos);
        assertSame(lone, player.f_19853_);
        // Nothing may be saved when the trip cannot happen, so the destination check must come
        // before the return data is written.
        assertTrue(player.getPersistentData().map.isEmpty());

        // The true argument makes a client-side level, where the red and energized portals must do
        // nothing.
        Level client = new Level(Level.f_46428_, true);
        for (Block b : new Block[] {ModRegistry.RED_PORTAL_BLOCK.get(), ModRegistry.ENERGIZED_PORTAL_BLOCK.get()})
            b.m_7892_(b.m_49966_(), client, pos, player);
        assertSame(lone, player.f_19853_);
        assertTrue(player.getPersistentData().map.isEmpty());
    }

    @Test
    void energizedPortalLandsOnFirstObsidianInRingSearchAndReturnsToSpawn() {
        ServerLevel energized = levels.get(ENERGIZED);
        // Two target blocks: (2, 40, -1), and (5, 90, 0), which is farther along x and z. The
        // search must land on the first.
        energized.m_7731_(new BlockPos(2, 40, -1), Blocks.f_50080_.m_49966_(), 3);
        energized.m_7731_(new BlockPos(5, 90, 0), Blocks.f_50080_.m_49966_(), 3);
        Block portal = ModRegistry.ENERGIZED_PORTAL_BLOCK.get();
        enter(portal, new BlockPos(10, 70, -4));
        assertSame(energized, player.f_19853_);
        // (2.5, 42, -0.5) is the centre of the chosen block's column, two above its y of 40.
        assertEquals(2.5, player.m_20185_());
        assertEquals(42.0, player.m_20186_());
        assertEquals(-0.5, player.m_20189_());

        // The return goes to the overworld spawn. Spawn (7, 66, 8) gives block centre one above,
        // (7.5, 67, 8.5).
        overworld.spawnPos = new BlockPos(7, 66, 8);
        enter(portal, new BlockPos(2, 41, -1));
        assertSame(overworld, player.f_19853_);
        assertEquals(7.5, player.m_20185_());
        assertEquals(67.0, player.m_20186_());
        assertEquals(8.5, player.m_20189_());
    }

    @Test
    void energizedPortalBuildsPlatformWhenNoObsidianIsFound() {
        ServerLevel energized = levels.get(ENERGIZED);
        // With no target block anywhere, the trip lays the frame-test block at (0, 63, 0), clears
        // (0, 64, 0) to air and stands the player at 65.
        energized.m_7731_(new BlockPos(0, 64, 0), Blocks.f_50652_.m_49966_(), 3);
        enter(ModRegistry.ENERGIZED_PORTAL_BLOCK.get(), new BlockPos(10, 70, -4));
        assertSame(energized, player.f_19853_);
        assertEquals(65.0, player.m_20186_());
        assertSame(Blocks.f_50723_, energized.m_8055_(new BlockPos(0, 63, 0)).m_60734_());
        assertTrue(energized.m_8055_(new BlockPos(0, 64, 0)).m_60795_());
    }
}
