// Stand-in for Minecraft's Level (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds the world in memory: blocks and block entities in position-keyed maps, entities in a list,
 * and weather, time and biomes in public fields. Sounds and particles are only recorded, and
 * nothing is ticked or sent to clients.
 */
public class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("the_end"));

    public final boolean f_46443_;
    public final Random f_46441_ = new Random();
    private final ResourceKey<Level> dimension;
    public final Map<BlockPos, BlockState> blocks = new ConcurrentHashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    public Holder<Biome> biome;
    public BiomeSource biomeSource;
    public final Set<Long> loadedChunks = ConcurrentHashMap.newKeySet();
    public long gameTime, dayTime, seed = new Random().nextLong();
    public boolean raining, thundering, hasSkyLight, fixedTime;
    public int clearWeatherTime, weatherTime, minY, height;
    public BlockPos spawnPos = new BlockPos(0, 64, 0);
    public RecipeManager recipes = new RecipeManager();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        f_46443_ = clientSide;
        ResourceLocation id = dimension.m_135782_();
        boolean nether = id.equals(f_46429_.m_135782_()), end = id.equals(f_46430_.m_135782_());
        hasSkyLight = !nether && !end;
        fixedTime = nether || end;
        minY = hasSkyLight ? -64 : 0;
        height = hasSkyLight ? 384 : 256;
        String biomeId = nether ? "nether_wastes" : end ? "the_end" : "plains";
        biome = new Holder<>(new ResourceKey<>(new ResourceLocation("worldgen/biome"), new ResourceLocation(biomeId)), new Biome());
    }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_142572_() { return null; }
    public boolean m_5776_() { return f_46443_; }
    public Random m_5822_() { return f_46441_; }
    public long m_46467_() { return gameTime; }
    public int m_151558_() { return minY + height; }

    /**
     * Day is dayTime mod 24000 below 13000 or from 23000 on, and weather is ignored; Minecraft
     * uses sky darkness, which rain raises. For example, 36500 gives 12500, which is day.
     */
    public boolean m_46461_() {
        long t = Math.floorMod(dayTime, 24000L);
        return !fixedTime && (t < 13000 || t >= 23000);
    }

    public boolean m_46471_() { return raining && hasSkyLight; }
    public boolean m_46470_() { return thundering && m_46471_(); }

    private static BlockPos key(BlockPos p) { return new BlockPos(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    @Override public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Flags are ignored, and no neighbor updates or place and remove hooks run as in Minecraft. A
     * changed block only loses its stored block entity.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < minY || pos.m_123342_() >= m_151558_()) return false;
        BlockPos k = key(pos);
        BlockState old = state.m_60795_() ? blocks.remove(k) : blocks.put(k, state);
        if (old == null) old = Blocks.f_50016_.m_49966_();
        if (old.m_60734_() != state.m_60734_()) blockEntities.remove(k);
        return old != state;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /**
     * Breaking always leaves air, never the block's fluid as in Minecraft, and plays no break
     * effect. Drops spawn at the block center without Minecraft's random offset.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop && this instanceof ServerLevel sl) {
            for (ItemStack stack : state.m_60734_().m_7381_(state, new LootContext.Builder(sl)))
                if (!stack.m_41619_())
                    m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public boolean m_7967_(Entity entity) {
        entity.f_19853_ = this;
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_146910_() || !type.isInstance(e)) continue;
            AABB b = e.m_142469_();
            T t = type.cast(e);
            if (b.f_82288_ < box.f_82291_ && b.f_82291_ > box.f_82288_ && b.f_82289_ < box.f_82292_ && b.f_82292_ > box.f_82289_
                    && b.f_82290_ < box.f_82293_ && b.f_82293_ > box.f_82290_ && filter.test(t)) out.add(t);
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    protected List<Player> livePlayers() {
        List<Player> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) if (e instanceof Player p && !p.m_146910_()) out.add(p);
        return out;
    }

    public Player m_45930_(Entity from, double distance) {
        Player best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player p : livePlayers()) {
            double dx = p.m_20185_() - from.m_20185_(), dy = p.m_20186_() - from.m_20186_(), dz = p.m_20189_() - from.m_20189_();
            double d = dx * dx + dy * dy + dz * dz;
            if (d < bestSq) { bestSq = d; best = p; }
        }
        return best;
    }

    /**
     * Reads the 4-block cell by shifting each coordinate right by 2, with none of Minecraft's
     * seeded blending. For example, (7, 64, -1) reads cell (1, 16, -1).
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        int qx = pos.m_123341_() >> 2, qy = pos.m_123342_() >> 2, qz = pos.m_123343_() >> 2;
        Holder<Biome> b = biomes.get(new BlockPos(qx, qy, qz));
        if (b == null && biomeSource != null) b = biomeSource.m_203407_(qx, qy, qz, Climate.m_207841_());
        return b != null ? b : biome;
    }

    /**
     * Any non-air block above, glass included, gives 0, though Minecraft's sky light passes
     * through transparent blocks. Open sky with darken 11 gives 4.
     */
    public int m_45524_(BlockPos pos, int darken) {
        if (!hasSkyLight) return 0;
        for (int y = pos.m_123342_() + 1; y < m_151558_(); y++)
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return 0;
        return Math.max(0, 15 - darken);
    }

    /**
     * Apart from leaves, every type counts any non-air block, so a flower sets the MOTION_BLOCKING
     * height here, unlike in Minecraft.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= minY; y--) {
            BlockState s = m_8055_(new BlockPos(x, y, z));
            if (s.m_60795_()) continue;
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(s.m_60734_());
            if (type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES && id != null && id.m_135815_().endsWith("leaves")) continue;
            return y + 1;
        }
        return minY;
    }

    public ChunkAccess m_6325_(int x, int z) {
        loadedChunks.add(((long) x << 32) ^ (z & 0xFFFFFFFFL));
        return new ChunkAccess(new ChunkPos(x, z), this);
    }

    /**
     * Also true within 10 chunks of any live player, whether fetched or not. For example, a player
     * at x 170 is in chunk 10, so chunks 0 to 20 count.
     */
    public boolean m_7232_(int x, int z) {
        if (loadedChunks.contains(((long) x << 32) ^ (z & 0xFFFFFFFFL))) return true;
        for (Player p : livePlayers())
            if (Math.abs(((int) Math.floor(p.m_20185_()) >> 4) - x) <= 10 && Math.abs(((int) Math.floor(p.m_20189_()) >> 4) - z) <= 10) return true;
        return false;
    }

    public boolean m_7966_(Player player, BlockPos pos) {
        return Math.abs(pos.m_123341_()) < 29999984 && Math.abs(pos.m_123343_()) < 29999984;
    }

    public RecipeManager m_7465_() { return recipes; }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { sounds.add(sound); }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { particles.add(particle); }

    public BlockHitResult m_45547_(ClipContext c) {
        double ax = c.from.f_82479_, ay = c.from.f_82480_, az = c.from.f_82481_;
        double dx = c.to.f_82479_ - ax, dy = c.to.f_82480_ - ay, dz = c.to.f_82481_ - az;
        int x = (int) Math.floor(ax), y = (int) Math.floor(ay), z = (int) Math.floor(az);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / dx), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / dy), tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        double tx = sx == 0 ? Double.MAX_VALUE : (sx > 0 ? x + 1 - ax : ax - x) * tdx;
        double ty = sy == 0 ? Double.MAX_VALUE : (sy > 0 ? y + 1 - ay : ay - y) * tdy;
        double tz = sz == 0 ? Double.MAX_VALUE : (sz > 0 ? z + 1 - az : az - z) * tdz;
        double ex = Math.abs(dx), ey = Math.abs(dy), ez = Math.abs(dz);
        Direction motion = ex >= ey && ex >= ez ? (sx > 0 ? Direction.EAST : Direction.WEST) : ey >= ez ? (sy > 0 ? Direction.UP : Direction.DOWN) : (sz > 0 ? Direction.SOUTH : Direction.NORTH);
        Direction face = ex >= ey && ex >= ez ? (sx > 0 ? Direction.WEST : Direction.EAST) : ey >= ez ? (sy > 0 ? Direction.DOWN : Direction.UP) : (sz > 0 ? Direction.NORTH : Direction.SOUTH);
        double t = 0;
        while (t <= 1) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState s = m_8055_(p);
            if (!s.m_60795_() && (c.fluid != ClipContext.Fluid.NONE || !(s.m_60734_() instanceof LiquidBlock)))
                return new BlockHitResult(false, new Vec3(ax + dx * t, ay + dy * t, az + dz * t), face, p);
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; tz += tdz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        // A miss faces the way the ray travels; Minecraft's miss faces back toward the start.
        return new BlockHitResult(true, c.to, motion, new BlockPos(c.to.f_82479_, c.to.f_82480_, c.to.f_82481_));
    }
}
