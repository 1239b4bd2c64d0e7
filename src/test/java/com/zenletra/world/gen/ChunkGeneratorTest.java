/*
 * Checks the mod's chunk generators by giving each one a hand-built biome source, filling a chunk
 * through the generator's future-returning fill call run inline, and probing block states at
 * chosen local positions. energizedBiomes confirms that each shipped biome JSON exists before
 * making its holder, and source wraps a list plus a quart x/z pick function as a BiomeSource.
 * Tests cover the redstone generator's layers, the cave's sine-shaped band, the biome source's
 * pick and fallbacks, and the energized nether generator's terrain, rare blocks and two
 * structures. Launcher.boot runs once for the whole class.
 */
package com.zenletra.world.gen;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.Codec;
import com.zenletra.registry.ModRegistry;
import com.zenletra.world.gen.EnergizedNetherHijackChunkGenerator.EnergizedBiomeSource;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.fml.loading.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChunkGeneratorTest {
    /**
     * Order matters: energizedBiomes keeps it, so get(3) later is storming_spires.
     */
    static final List<String> ENERGIZED = List.of("energized_cavern", "crystallized_crags", "infernal_molten_basin", "storming_spires", "celestial_sanctuary");

    @BeforeAll
    static void boot() throws IOException {
        Launcher.boot(false);
    }

    static Holder<Biome> biome(String id) {
        // Every holder wraps a new empty Biome, so the tests compare holders by identity or by the
        // key's location string, never by Biome contents.
        return new Holder<>(new ResourceKey<>(new ResourceLocation("worldgen/biome"), new ResourceLocation(id)), new Biome());
    }

    /** A biome source as a dimension file would give one: its biome list and a pick by quart x/z. */
    static BiomeSource source(List<Holder<Biome>> biomes, BiFunction<Integer, Integer, Holder<Biome>> pick) {
        return new BiomeSource(biomes) {
            @Override protected Codec<? extends BiomeSource> m_5820_() { return null; }
            @Override public BiomeSource m_7206_(long seed) { return this; }
            // Ignores y and the sampler, so a pick depends only on quart x and z; the energized
            // tests pass a pick that returns null and rely on the wrapper's own choice.
            @Override public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler s) { return pick.apply(x, z); }
        };
    }

    /** The shipped biome files, as the energized dimension names them. */
    static List<Holder<Biome>> energizedBiomes() {
        List<Holder<Biome>> out = new ArrayList<>();
        for (String name : ENERGIZED) {
            // Fails with the biome's name when its JSON is missing from the classpath.
            assertNotNull(ChunkGeneratorTest.class.getResource("/data/zenletra/worldgen/biome/" + name + ".json"), name);
            out.add(biome("zenletra:" + name));
        }
        return out;
    }

    /** Builds the chunk with its biomes from the generator's source, then fills it as the game does. */
    static ChunkAccess fill(ChunkGenerator gen, int cx, int cz) {
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(cx, cz));
        chunk.biomeSource = gen.m_62218_();
        // Using Runnable::run as the executor runs the fill on the test thread, so join returns
        // the filled chunk straight away.
        return gen.m_183489_(Runnable::run, null, null, chunk).join();
    }

    static Block at(ChunkAccess chunk, int x, int y, int z) {
        return chunk.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    static long count(ChunkAccess chunk, Block block) {
        return chunk.blocks.values().stream().filter(s -> s.m_60734_() == block).count();
    }

    @Test
    void redstoneGeneratorLaysBedrockGroundByBiomeAndAirAbove() {
        Holder<Biome> plains = biome("plains"), barrens = biome("end_barrens");
        // Quart x 3 covers block x 12 to 15 in chunk (0, 0), so those columns use the end_barrens
        // ground and x 0 to 11 use plains, which the checks at x 11 and x 12 rely on.
        RedstoneChunkGenerator gen = new RedstoneChunkGenerator(source(List.of(plains, barrens), (x, z) -> x == 3 ? barrens : plains));
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(0, 0));
        // The block set at (2, 100, 2) before filling is expected to be replaced, as the check at
        // y 100 shows.
        chunk.m_6978_(new BlockPos(2, 100, 2), Blocks.f_50080_.m_49966_(), false);
        chunk.biomeSource = gen.m_62218_();
        gen.m_183489_(Runnable::run, null, null, chunk).join();

        assertSame(Blocks.f_50752_, at(chunk, 2, 0, 2));
        assertSame(Blocks.f_50330_, at(chunk, 2, 1, 2));
        assertSame(Blocks.f_50330_, at(chunk, 11, 63, 2));
        assertSame(Blocks.f_50259_, at(chunk, 12, 63, 2));
        assertSame(Blocks.f_50259_, at(chunk, 15, 1, 9));
        assertSame(Blocks.f_50016_, at(chunk, 2, 64, 2));
        assertSame(Blocks.f_50016_, at(chunk, 2, 100, 2));
        // 16 × 16 × 64 = 16384 stored entries, one for each column position from y 0 through 63.
        assertEquals(16 * 16 * 64, chunk.blocks.size());
        // The reported height is 64, the first y above the ground layers.
        assertEquals(64, gen.m_142647_(7, 7, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, null));
    }

    @Test
    void energizedCaveIsCryingObsidianAroundASineShapedBand() {
        // Chunk (1, 0) starts at world x 16, so local (0, 0) is world (16, 0) and local (4, 15) is
        // world (20, 15).
        ChunkAccess chunk = fill(new EnergizedCaveChunkGenerator(source(List.of(biome("zenletra:energized_cavern")), (x, z) -> null)), 1, 0);

        for (int y : new int[] {-64, -31, 221, 320}) assertSame(Blocks.f_50723_, at(chunk, 7, y, 7));
        // world (16, 0): floor lifted by the sine to -5, flat ceiling at 220
        assertSame(Blocks.f_50723_, at(chunk, 0, -5, 0));
        assertSame(Blocks.f_50016_, at(chunk, 0, -4, 0));
        assertSame(Blocks.f_50016_, at(chunk, 0, 220, 0));
        // world (20, 15): floor at -9, ceiling dipped to 197
        assertSame(Blocks.f_50723_, at(chunk, 4, -9, 15));
        assertSame(Blocks.f_50016_, at(chunk, 4, -8, 15));
        assertSame(Blocks.f_50016_, at(chunk, 4, 196, 15));
        assertSame(Blocks.f_50723_, at(chunk, 4, 197, 15));
    }

    @Test
    void energizedBiomeSourcePicksByPathFragmentWithFallbacks() {
        List<Holder<Biome>> five = energizedBiomes();
        // Wrapping a plain source yields an EnergizedBiomeSource, and wrapping that result again
        // returns the same object, with no second layer.
        BiomeSource wrapped = new EnergizedNetherHijackChunkGenerator(source(five, (x, z) -> null)).m_62218_();
        assertInstanceOf(EnergizedBiomeSource.class, wrapped);
        assertSame(wrapped, new EnergizedNetherHijackChunkGenerator(wrapped).m_62218_());

        // quart cells inside the storming spires, molten basin, crags, sanctuary and cavern areas
        int[][] cells = {{2, 2}, {-558, 2}, {-398, -398}, {-286, 410}, {-238, 122}};
        String[] expect = {"storming_spires", "infernal_molten_basin", "crystallized_crags", "celestial_sanctuary", "energized_cavern"};
        for (int i = 0; i < cells.length; i++)
            assertEquals("zenletra:" + expect[i], wrapped.m_203407_(cells[i][0], 16, cells[i][1], null).key.m_135782_().toString());

        // only the spires and a plain biome: the others fall back to the cavern, the cavern to the first biome
        Holder<Biome> plains = biome("plains");
        // get(3) is storming_spires; the basin and sanctuary cells used next, (-558, 2) and (-286,
        // 410), both end on plains.
        BiomeSource partial = new EnergizedBiomeSource(source(List.of(plains, five.get(3)), (x, z) -> null));
        assertSame(five.get(3), partial.m_203407_(2, 16, 2, null));
        assertSame(plains, partial.m_203407_(-558, 2, 2, null));
        assertSame(plains, partial.m_203407_(-286, 16, 410, null));
    }

    @Test
    void energizedNetherShellBiomeTerrainAndRareBlocks() {
        EnergizedNetherHijackChunkGenerator gen = new EnergizedNetherHijackChunkGenerator(source(energizedBiomes(), (x, z) -> null));
        ChunkAccess spires = fill(gen, 0, 0), basin = fill(gen, -140, 0), crags = fill(gen, -100, -100);

        // In every column of the spires chunk, floor layers y 0 and 4 and roof layers y 123 and
        // 127 must be one of two shell blocks.
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y : new int[] {0, 4, 123, 127}) {
            Block b = at(spires, x, y, z);
            assertTrue(b == Blocks.f_50080_ || b == Blocks.f_50723_, x + "," + y + "," + z);
        }
        assertTrue(count(spires, Blocks.f_152504_) > 0);
        assertTrue(count(basin, Blocks.f_50730_) > 0);
        assertTrue(count(crags, Blocks.f_152490_) > 0);
        // The crags chunk holds neither of the other two chunks' rare blocks.
        assertEquals(0, count(crags, Blocks.f_152504_) + count(crags, Blocks.f_50730_));
        Block molten = ModRegistry.MOLTEN_OBSIDIAN_BLOCK.get();
        // Counts as a lake when any molten block sits at y 32 or lower in the basin chunk.
        assertTrue(basin.blocks.entrySet().stream().anyMatch(e -> e.getValue().m_60734_() == molten && e.getKey().m_123342_() <= 32), "lake");
        boolean pillar = false;
        for (int x = 0; x < 16 && !pillar; x++) for (int z = 0; z < 16 && !pillar; z++) {
            pillar = true;
            // A pillar is one column that is molten from y 5 through 122, inside the shell layers
            // checked above.
            for (int y = 5; y < 123; y++) pillar &= at(crags, x, y, z) == molten;
        }
        assertTrue(pillar, "molten pillar");
        // Exact counts: one activation block and two astral blocks in the spires chunk, and six
        // portal blocks in the basin chunk.
        assertEquals(1, count(spires, ModRegistry.ACTIVATION_BLOCK.get()));
        assertEquals(2, count(spires, ModRegistry.ASTRAL_BLOCK.get()));
        assertEquals(6, count(basin, ModRegistry.ENERGIZED_PORTAL_BLOCK.get()));
    }

    @Test
    void energizedNetherBuildsTheSanctuaryWithLootChestAndTheObeliskShrine() {
        EnergizedNetherHijackChunkGenerator gen = new EnergizedNetherHijackChunkGenerator(source(energizedBiomes(), (x, z) -> null));
        ChunkAccess sanctuary = fill(gen, -72, 102);   // sanctuary origin at local (8, 87, 8)
        Block portal = ModRegistry.ENERGIZED_PORTAL_BLOCK.get();

        assertSame(Blocks.f_50472_, at(sanctuary, 8, 87, 8));
        assertSame(Blocks.f_50386_, at(sanctuary, 5, 87, 8));
        assertSame(Blocks.f_50283_, at(sanctuary, 5, 91, 5));
        assertSame(Blocks.f_50386_, at(sanctuary, 11, 92, 11));
        for (int y = 88; y <= 90; y++) assertSame(portal, at(sanctuary, 8, y, 6));
        assertSame(Blocks.f_50723_, at(sanctuary, 7, 89, 6));
        assertSame(Blocks.f_50723_, at(sanctuary, 8, 91, 6));
        assertSame(Blocks.f_50282_, at(sanctuary, 8, 88, 9));
        assertSame(Blocks.f_50087_, at(sanctuary, 8, 89, 9));
        // The chest is looked up by world position: chunk x -72 starts at -1152, so local 8 is
        // -1144; chunk z 102 starts at 1632, so local 9 is 1641.
        ChestBlockEntity chest = assertInstanceOf(ChestBlockEntity.class, sanctuary.m_7702_(new BlockPos(-72 * 16 + 8, 89, 102 * 16 + 9)));
        assertEquals(new ResourceLocation("zenletra", "chests/celestial_sanctuary"), chest.lootTable);
        // The loot table id set on the chest must match a JSON file shipped on the classpath.
        assertNotNull(getClass().getResource("/data/zenletra/loot_tables/chests/celestial_sanctuary.json"));

        ChunkAccess shrine = fill(gen, 43, 4);   // obelisk origin at local (8, 36, 8)
        assertSame(Blocks.f_50723_, at(shrine, 6, 36, 10));
        assertSame(Blocks.f_50723_, at(shrine, 6, 39, 6));
        assertSame(Blocks.f_50016_, at(shrine, 6, 40, 6));
        assertSame(Blocks.f_50087_, at(shrine, 8, 37, 8));
        assertSame(portal, at(shrine, 8, 39, 8));
        assertNull(shrine.m_7702_(new BlockPos(8, 37, 8)));
    }
}
