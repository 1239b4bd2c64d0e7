// Stand-in for Minecraft's PlayerList (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final MinecraftServer server;
    public final List<ServerPlayer> players = new ArrayList<>();
    public final List<Component> broadcasts = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    /**
     * Also keeps each message in broadcasts; Minecraft instead logs it to the console.
     */
    public void m_11264_(Component message, ChatType type, UUID sender) {
        broadcasts.add(message);
        for (ServerPlayer p : players) p.m_6352_(message, sender);
    }
}
