// Stand-in for Minecraft's ChunkAccess (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkAccess implements BlockGetter {
    private static final Holder<Biome> NO_BIOME = new Holder<>(null, new Biome());
    private final ChunkPos pos;
    private final Level level;
    public final Map<BlockPos, BlockState> blocks;
    public final Map<BlockPos, BlockEntity> blockEntities;
    public final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    public BiomeSource biomeSource;

    public ChunkAccess(ChunkPos pos) { this(pos, null); }

    public ChunkAccess(ChunkPos pos, Level level) {
        this.pos = pos;
        this.level = level;
        // With a level, blocks and block entities are the level's own maps, so chunk writes land
        // in the level at once, unlike Minecraft's separate chunk storage.
        blocks = level != null ? level.blocks : new ConcurrentHashMap<>();
        blockEntities = level != null ? level.blockEntities : new ConcurrentHashMap<>();
    }

    private BlockPos world(BlockPos p) {
        return new BlockPos(pos.m_45604_() + (p.m_123341_() & 15), p.m_123342_(), pos.m_45605_() + (p.m_123343_() & 15));
    }

    public ChunkPos m_7697_() { return pos; }

    @Override public BlockState m_8055_(BlockPos p) {
        BlockState s = blocks.get(world(p));
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    public BlockState m_6978_(BlockPos p, BlockState state, boolean isMoving) {
        BlockPos w = world(p);
        BlockState old = state.m_60795_() ? blocks.remove(w) : blocks.put(w, state);
        if (old != null && old.m_60734_() != state.m_60734_()) blockEntities.remove(w);
        return old != null ? old : Blocks.f_50016_.m_49966_();
    }

    @Override public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(p); }

    public void m_142169_(BlockEntity be) { blockEntities.put(be.m_58899_(), be); }

    public Holder<Biome> m_203495_(int quartX, int quartY, int quartZ) {
        int qx = quartX & 3, qz = quartZ & 3;
        if (level != null) return level.m_204166_(new BlockPos(pos.m_45604_() + (qx << 2), quartY << 2, pos.m_45605_() + (qz << 2)));
        Holder<Biome> b = biomes.get(new BlockPos(qx, quartY, qz));
        // Missing biomes are asked of biomeSource with a new sampler and not cached; with neither,
        // a holder with no key comes back.
        if (b == null && biomeSource != null)
            b = biomeSource.m_203407_((pos.f_45578_ << 2) + qx, quartY, (pos.f_45579_ << 2) + qz, Climate.m_207841_());
        return b != null ? b : NO_BIOME;
    }
}
