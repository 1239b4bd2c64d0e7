// Stand-in for Minecraft's MinecraftServer (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public Path worldDir = Path.of("world");
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
    }

    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }

    public Iterable<ServerLevel> m_129785_() { return Collections.unmodifiableCollection(levels.values()); }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public PlayerList m_6846_() { return playerList; }

    public ServerAdvancementManager m_129889_() { return advancements; }

    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.id); }

    /**
     * Always queues the task until runTasks drains it; Minecraft runs it at once when called on
     * the server thread and queues it otherwise.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public int runTasks() {
        int n = 0;
        for (Runnable r; (r = tasks.poll()) != null; n++) r.run();
        return n;
    }
}
