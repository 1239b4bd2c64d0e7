/*
 * Checks what entering the red and blue portals does to the redstone and azure dimensions. setUp
 * gives each test a fresh server whose world folder is a temporary directory, registers new
 * redstone and azure levels, and ticks each once. walkInto uses the portal at the player's current
 * spot in whatever level the player stands in, so repeated calls move a player out of a dimension
 * and back again, as the second test does. The red tests check save files, entities and the portal
 * frame; the azure tests check the monolith, the islands and island generation per chunk.
 */
package com.zenletra.world.gen;

import static com.zenletra.world.gen.RedstoneSpikeTest.at;
import static com.zenletra.world.gen.RedstoneSpikeTest.tick;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.zenletra.block.BluePortalBlock;
import com.zenletra.block.RedPortalBlock;
import com.zenletra.registry.ModRegistry;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DimensionManagerTest {
    /**
     * A new folder for each test; file() writes under it, so save files that should be deleted or
     * kept can be checked by path.
     */
    @TempDir Path world;
    Launcher.Boot boot;
    ServerLevel overworld, red, azure;
    ServerPlayer player;
    /**
     * Shared by every walkInto call in one test, so each portal use sees a later game time than
     * the one before: 1000, 2000, 3000 and so on.
     */
    long time;

    @BeforeEach
    void setUp() throws Exception {
        boot = Launcher.boot(false);
        boot.server().worldDir = world;
        overworld = boot.levels().get(Level.f_46428_);
        player = boot.player();
        red = new ServerLevel(boot.server(), RedPortalBlock.REDSTONE_DIMENSION_KEY);
        azure = new ServerLevel(boot.server(), BluePortalBlock.AZURE_DIMENSION_KEY);
        boot.server().addLevel(red);
        boot.server().addLevel(azure);
        azure.seed = 5L;
        // both stand empty: their level tick marks them for regeneration
        tick(red, 1);
        tick(azure, 1);
    }

    /** The entity stands in the portal block of its level, as the game finds it there. */
    void walkInto(Block portal, ServerPlayer p) {
        time += 1000;
        p.f_19853_.gameTime = time;
        portal.m_7892_(portal.m_49966_(), p.f_19853_, p.m_142538_(), p);
    }

    ServerPlayer second(double x, double z) {
        ServerPlayer p = new ServerPlayer(boot.server(), overworld, new GameProfile(UUID.randomUUID(), "Second"));
        p.m_6034_(x, 64, z);
        overworld.m_7967_(p);
        return p;
    }

    /**
     * Places an EntityType.f_20566_ at (5.5, 65, 5.5); tests then read its m_146910_ flag to see
     * whether the level's entities were cleared.
     */
    Mob mob(ServerLevel level) {
        Mob mob = EntityType.f_20566_.m_20615_(level);
        mob.m_6034_(5.5, 65, 5.5);
        level.m_7967_(mob);
        return mob;
    }

    Path file(String... parts) throws Exception {
        Path p = Path.of(world.toString(), parts);
        Files.createDirectories(p.getParent());
        return Files.writeString(p, "x");
    }

    /**
     * Expects the red frame whose lower-left interior block is (tx, 65, tz): a 2-by-3 interior of
     * red portal blocks on the X axis, and Blocks.f_50080_ around it from tx-1 to tx+2 and from y
     * 64 to 68. For (20, 30) the frame spans x 19 to 22.
     */
    void assertRedPortal(int tx, int tz) {
        for (int dx = 0; dx <= 1; dx++) for (int dy = 1; dy <= 3; dy++) {
            assertSame(ModRegistry.RED_PORTAL_BLOCK.get(), at(red, tx + dx, 64 + dy, tz));
            assertEquals(Direction.Axis.X, red.m_8055_(new BlockPos(tx + dx, 64 + dy, tz)).m_61143_(RedPortalBlock.AXIS));
        }
        for (int d = -1; d <= 2; d++) {
            assertSame(Blocks.f_50080_, at(red, tx + d, 64, tz));
            assertSame(Blocks.f_50080_, at(red, tx + d, 68, tz));
        }
        for (int dy = 1; dy <= 3; dy++) {
            assertSame(Blocks.f_50080_, at(red, tx - 1, 64 + dy, tz));
            assertSame(Blocks.f_50080_, at(red, tx + 2, 64 + dy, tz));
        }
    }

    @Test
    void firstRedEntryClearsEntitiesDeletesSavedFilesAndBuildsThePortalRoom() throws Exception {
        String[] dim = {"dimensions", "minecraft", "redstone_dimension"};
        // The region, entity and nested poi files of the redstone dimension should be deleted on
        // first entry, and the overworld region file should stay.
        Path region = file(dim[0], dim[1], dim[2], "region", "r.0.0.mca");
        Path entities = file(dim[0], dim[1], dim[2], "entities", "r.0.0.mca");
        Path poi = file(dim[0], dim[1], dim[2], "poi", "sub", "r.0.0.mca");
        Path overworldRegion = file("region", "r.0.0.mca");
        Mob mob = mob(red);
        // A block two past the portal in z must read as Blocks.f_50016_ afterwards, so the room
        // around the portal has been cleared.
        red.m_7731_(new BlockPos(20, 66, 32), Blocks.f_50330_.m_49966_(), 2);
        // The player's block column (20, 30) becomes the frame corner checked by
        // assertRedPortal(20, 30), and arrival is at y 65, one above the frame's floor row.
        player.m_6034_(20.2, 64, 30.2);

        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);

        assertSame(red, player.f_19853_);
        assertEquals(65.0, player.m_20186_());
        assertTrue(mob.m_146910_());
        assertFalse(Files.exists(region) || Files.exists(entities) || Files.exists(poi));
        assertTrue(Files.isDirectory(region.getParent()));
        assertTrue(Files.exists(overworldRegion));
        assertRedPortal(20, 30);
        assertSame(Blocks.f_50016_, at(red, 20, 66, 32));
    }

    @Test
    void redRegeneratesOnlyAfterTheLastPlayerLeft() throws Exception {
        player.m_6034_(20.2, 64, 30.2);
        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);
        // Written after the first entry, so its survival below shows that a second player's entry
        // does not wipe the dimension.
        Path region = file("dimensions", "minecraft", "redstone_dimension", "region", "r.0.0.mca");
        Mob mob = mob(red);

        ServerPlayer second = second(40.2, 30.2);
        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), second);
        assertSame(red, second.f_19853_);
        assertTrue(Files.exists(region));
        assertFalse(mob.m_146910_());
        assertRedPortal(40, 30);

        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);   // leaves while the second player stays
        assertSame(overworld, player.f_19853_);
        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);
        assertFalse(mob.m_146910_());

        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);
        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), second);   // the last one out
        // Entering a dimension that nobody is in any more clears the mob and deletes the region
        // file.
        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);
        assertTrue(mob.m_146910_());
        assertFalse(Files.exists(region));
    }

    @Test
    void entryPortalBreaksOnceEveryPlayerWalkedAway() {
        player.m_6034_(20.2, 64, 30.2);
        walkInto(ModRegistry.RED_PORTAL_BLOCK.get(), player);
        tick(red, 1);
        assertRedPortal(20, 30);

        player.m_6034_(20.5, 64, 38.5);   // 8 blocks off: still near
        tick(red, 2);
        assertRedPortal(20, 30);

        // This is about 15 blocks off in z, so the cut-off lies between 8 and 15. The interior
        // turns to Blocks.f_50016_, and spots in the frame turn to Blocks.f_50723_ or
        // Blocks.f_50016_.
        player.m_6034_(20.5, 64, 45.5);
        tick(red, 3);
        for (int dx = 0; dx <= 1; dx++) for (int dy = 1; dy <= 3; dy++) assertSame(Blocks.f_50016_, at(red, 20 + dx, 64 + dy, 30));
        assertSame(Blocks.f_50723_, at(red, 19, 65, 30));
        assertSame(Blocks.f_50723_, at(red, 22, 68, 30));
        assertSame(Blocks.f_50016_, at(red, 22, 66, 30));
        assertEquals(4, red.sounds.size());   // the arrival sound, then the three break sounds
    }

    @Test
    void firstAzureEntryBuildsTheMonolithAndSevenIslandsLaterEntriesOnlyTheMonolith() {
        walkInto(ModRegistry.BLUE_PORTAL_BLOCK.get(), player);

        assertSame(azure, player.f_19853_);
        // Monolith blocks stand at the origin from y 100. The blue portal interior is x 0 to 1, y
        // 102 to 104, at z 5, with Blocks.f_50723_ pieces in its frame.
        assertSame(Blocks.f_50273_, at(azure, 0, 100, 0));
        assertSame(Blocks.f_50209_, at(azure, 0, 101, 0));
        assertSame(Blocks.f_50723_, at(azure, 4, 108, 4));
        for (int dx = 0; dx <= 1; dx++) for (int dy = 1; dy <= 3; dy++) {
            BlockPos p = new BlockPos(dx, 101 + dy, 5);
            assertSame(ModRegistry.BLUE_PORTAL_BLOCK.get(), azure.m_8055_(p).m_60734_());
            assertEquals(Direction.Axis.X, azure.m_8055_(p).m_61143_(BluePortalBlock.AXIS));
        }
        assertSame(Blocks.f_50723_, at(azure, -1, 103, 5));
        assertSame(Blocks.f_50723_, at(azure, 2, 105, 5));
        // One point inside each of the seven islands must not be m_60795_ after the first entry.
        int[][] islands = {{55, 95, 45}, {-60, 110, 50}, {45, 88, -65}, {-55, 105, -55}, {0, 75, 80}, {-80, 92, 0}, {85, 115, -10}};
        for (int[] i : islands) assertFalse(azure.m_8055_(new BlockPos(i[0], i[1], i[2])).m_60795_());

        // Removing a monolith block and an island block, then letting a second player enter, shows
        // that the monolith is rebuilt on each entry and the islands only on the first.
        azure.m_7731_(new BlockPos(0, 100, 0), Blocks.f_50016_.m_49966_(), 3);
        azure.m_7731_(new BlockPos(55, 95, 45), Blocks.f_50016_.m_49966_(), 3);
        walkInto(ModRegistry.BLUE_PORTAL_BLOCK.get(), second(3.5, 3.5));
        assertSame(Blocks.f_50273_, at(azure, 0, 100, 0));
        assertSame(Blocks.f_50016_, at(azure, 55, 95, 45));
    }

    @Test
    void seededIslandsRiseAroundPlayersOncePerChunk() {
        walkInto(ModRegistry.BLUE_PORTAL_BLOCK.get(), player);
        player.m_6034_(1000.5, 100, 1000.5);
        int before = azure.blocks.size();
        tick(azure, 20);
        assertTrue(azure.blocks.size() - before > 100, "" + (azure.blocks.size() - before));
        assertTrue(azure.blocks.keySet().stream().allMatch(p -> Math.abs(p.m_123341_()) < 120 || Math.abs(p.m_123341_() - 1000) < 60));

        // Deleting everything near the player and ticking again must add nothing back, because
        // chunks that already got their islands are not decorated twice.
        azure.blocks.keySet().removeIf(p -> p.m_123341_() > 500);
        tick(azure, 40);
        assertEquals(before, azure.blocks.size());
    }
}
