/*
 * Tests spike placement in the redstone dimension and supplies the helpers that the other
 * generation tests import. redstoneLevel adds a seeded level to the booted server and moves the
 * player into it at y 64. generate fills one chunk with RedstoneChunkGenerator, and tick posts an
 * end-phase world tick at a chosen game time; in these tests spikes appear on ticks, depending on
 * where the player is. RedstoneSpikeGenerator.GENERATED_SPIKES is static and outlives a single
 * test, so both tests call clearCache before ticking.
 */
package com.zenletra.world.gen;

import static org.junit.jupiter.api.Assertions.*;

import com.zenletra.block.RedPortalBlock;
import com.zenletra.registry.ModRegistry;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.Test;

class RedstoneSpikeTest {

    /** A fresh redstone dimension level on the booted server, with the player moved into it. */
    static ServerLevel redstoneLevel(Launcher.Boot boot, long seed, double x, double z) {
        ServerLevel level = new ServerLevel(boot.server(), RedPortalBlock.REDSTONE_DIMENSION_KEY);
        boot.server().addLevel(level);
        level.seed = seed;
        boot.player().m_8999_(level, x, 64, z, 0, 0);
        return level;
    }

    /** Generates a chunk of the level with the dimension's generator, as the game does on load. */
    static void generate(ServerLevel level, int cx, int cz) {
        // The biome source returns the level's own biome everywhere. The Runnable::run executor
        // does the work on this thread and join waits for it, so the chunk is filled when generate
        // returns.
        new RedstoneChunkGenerator(ChunkGeneratorTest.source(List.of(level.biome), (x, z) -> level.biome))
                .m_183489_(Runnable::run, null, null, level.m_6325_(cx, cz)).join();
    }

    static void tick(Level level, long time) {
        level.gameTime = time;
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, level));
    }

    /**
     * Packs x into the high 32 bits and z into the low 32; masking z keeps a negative z from
     * sign-extending over x. cell(3, 3) is 3·2^32 + 3 = 12884901891, and cell(1, -1) is
     * 0x1FFFFFFFF.
     */
    static long cell(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    static Block at(Level level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void tallSpikeGetsLedgesPlatformAndEscapePortalAndFarCellWaits() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        ServerLevel level = redstoneLevel(boot, 7L, 448.5, 448.5);
        RedstoneSpikeGenerator.clearCache();
        // seed 7 puts cell (3, 3)'s 76-high spike at (427, 424); the ground 40 blocks around it is generated
        for (int cx = 24; cx <= 29; cx++) for (int cz = 24; cz <= 29; cz++) generate(level, cx, cz);
        tick(level, 20);

        assertTrue(RedstoneSpikeGenerator.GENERATED_SPIKES.contains(cell(3, 3)));
        for (int y = 64; y <= 75; y++) assertSame(Blocks.f_50330_, at(level, 427, y, 424), "y " + y);

        List<Map.Entry<BlockPos, BlockState>> portal = level.blocks.entrySet().stream()
                .filter(e -> e.getValue().m_60734_() == ModRegistry.RED_PORTAL_BLOCK.get()).toList();
        assertEquals(6, portal.size());
        int px = portal.stream().mapToInt(e -> e.getKey().m_123341_()).min().getAsInt();
        // py is two below the portal's lowest block. With the interior at y 142 to 144, py is 140,
        // which is 76 above the ground at 64.
        int py = portal.stream().mapToInt(e -> e.getKey().m_123342_()).min().getAsInt() - 2;
        int pz = portal.get(0).getKey().m_123343_();
        assertEquals(64 + 76, py);
        portal.forEach(e -> assertEquals(Direction.Axis.X, e.getValue().m_61143_(RedPortalBlock.AXIS)));
        for (int dx = -1; dx <= 2; dx++) assertSame(Blocks.f_50080_, at(level, px + dx, py + 5, pz));
        assertSame(Blocks.f_50080_, at(level, px - 1, py + 3, pz));
        assertSame(Blocks.f_50080_, at(level, px, py, pz));
        assertSame(Blocks.f_50723_, at(level, px + 1, py, pz));
        assertSame(Blocks.f_50084_, at(level, px + 3, py + 1, pz - 3));

        // Counts Blocks.f_50723_ pieces at y 65 to py-3 that lie within 20 blocks of the spike
        // axis; at least 40 must exist.
        long ledges = level.blocks.entrySet().stream().filter(e -> e.getValue().m_60734_() == Blocks.f_50723_
                && e.getKey().m_123342_() > 64 && e.getKey().m_123342_() < py - 2
                && Math.abs(e.getKey().m_123341_() - 427) <= 20 && Math.abs(e.getKey().m_123343_() - 424) <= 20).count();
        assertTrue(ledges >= 40, "ledges " + ledges);
        // the spike leans 5 blocks toward +z at its top: the stairs lean with it and reach the portal
        level.blocks.forEach((p, st) -> {
            if (st.m_60734_() == Blocks.f_50723_ && p.m_123342_() == py - 3 && Math.abs(p.m_123341_() - 427) <= 20)
                assertTrue(Math.abs(p.m_123341_() - px) <= 3 && Math.abs(p.m_123343_() - pz) <= 3, "top ledge " + p);
        });
        // A fissure is a Blocks.f_50723_, f_50450_ or f_50752_ block at y 63 within 40 blocks of
        // the spike, with Blocks.f_50016_ right above it.
        long fissures = level.blocks.entrySet().stream().filter(e -> e.getKey().m_123342_() == 63
                && Math.abs(e.getKey().m_123341_() - 427) <= 40 && Math.abs(e.getKey().m_123343_() - 424) <= 40
                && List.of(Blocks.f_50723_, Blocks.f_50450_, Blocks.f_50752_).contains(e.getValue().m_60734_())
                && at(level, e.getKey().m_123341_(), 64, e.getKey().m_123343_()) == Blocks.f_50016_).count();
        assertTrue(fissures > 0, "fissures at the surface");

        // cell (5, 3) rolls a spike at (699, 488), whose chunk is 15 chunks from the player: left for later
        assertFalse(RedstoneSpikeGenerator.GENERATED_SPIKES.contains(cell(5, 3)));
        assertSame(Blocks.f_50016_, at(level, 699, 64, 488));
        // Moving to (690.5, 480.5) puts the player in chunk (43, 30), the same chunk as the far
        // spike at (699, 488), and the tick at 40 places it.
        boot.player().m_6034_(690.5, 64, 480.5);
        tick(level, 40);
        assertTrue(RedstoneSpikeGenerator.GENERATED_SPIKES.contains(cell(5, 3)));
        assertSame(Blocks.f_50330_, at(level, 699, 64, 488));
    }

    @Test
    void spikeWaitsUntilEveryChunkItsBodyReachesIsLoaded() throws Exception {
        Launcher.Boot boot = Launcher.boot(false);
        // the player sees chunk z 26, where cell (3, 3)'s spike stands at (427, 424), but not z 25, which its base reaches
        ServerLevel level = redstoneLevel(boot, 7L, 448.5, 584.5);
        RedstoneSpikeGenerator.clearCache();
        tick(level, 20);
        // Back in chunk (28, 28), every chunk the base reaches is in range; block z 414 lies in
        // chunk 25.
        boot.player().m_6034_(448.5, 64, 448.5);
        tick(level, 40);
        assertSame(Blocks.f_50330_, at(level, 427, 64, 424));
        assertSame(Blocks.f_50330_, at(level, 427, 64, 414), "the base is whole across the chunk border");
    }
}
