// Stand-in for Minecraft's ServerPlayer (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    @Override public MinecraftServer m_20194_() { return f_8924_; }
    public PlayerAdvancements m_8960_() { return advancements; }

    /**
     * Changing level only moves the entity between lists here; Minecraft also respawns the player
     * on the client.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != f_19853_) {
            if (f_19853_ != null) f_19853_.entities.remove(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }
}
