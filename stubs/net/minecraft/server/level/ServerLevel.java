// Stand-in for Minecraft's ServerLevel (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override public MinecraftServer m_142572_() { return server; }
    public long m_7328_() { return seed; }
    public BlockPos m_8900_() { return spawnPos; }
    /**
     * Ignores the position and returns a fresh default; Minecraft derives it from the difficulty,
     * the day time and how long the chunk there has been inhabited.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : livePlayers()) if (p instanceof ServerPlayer sp) out.add(sp);
        return out;
    }

    public Iterable<Entity> m_8583_() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) if (!e.m_146910_()) out.add(e);
        return out;
    }

    public void m_8606_(int clearTime, int weatherTime, boolean rain, boolean thunder) {
        clearWeatherTime = clearTime;
        this.weatherTime = weatherTime;
        raining = rain;
        thundering = thunder;
    }

    public boolean m_8624_(ServerPlayer player, ParticleOptions particle, boolean longDistance, double x, double y, double z,
                           int count, double dx, double dy, double dz, double speed) {
        if (player.f_19853_ != this) return false;
        double ox = player.m_20185_() - x, oy = player.m_20186_() - y, oz = player.m_20189_() - z;
        if (ox * ox + oy * oy + oz * oz > (longDistance ? 512 * 512 : 32 * 32)) return false;
        // Only the options are recorded; count, offsets and speed are ignored and no packet is
        // sent, unlike Minecraft.
        particles.add(particle);
        return true;
    }

    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(particle);
        int sent = 0;
        for (ServerPlayer p : m_6907_()) {
            double ox = p.m_20185_() - x, oy = p.m_20186_() - y, oz = p.m_20189_() - z;
            if (ox * ox + oy * oy + oz * oz <= 32 * 32) sent++;
        }
        return sent;
    }
}
