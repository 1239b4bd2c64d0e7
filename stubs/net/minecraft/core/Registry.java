// Stand-in for Minecraft's Registry (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Unlike Minecraft's abstract Registry, this stub is concrete and stores entries itself through an
 * instance register method.
 */
public class Registry<T> implements Iterable<T> {
    public static final ResourceKey<Registry<Level>> f_122819_ = key("dimension");
    public static final ResourceKey<Registry<Object>> f_211073_ = key("worldgen/structure_set");
    /**
     * Forge's IForgeRegistry is an interface, not a Registry subclass as here.
     */
    public static final Registry<Item> f_122827_ = new IForgeRegistry<>("item");
    public static final Registry<Codec<? extends ChunkGenerator>> f_122853_ = new Registry<>("worldgen/chunk_generator");

    public final ResourceLocation name;
    protected final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    protected final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public Registry(String name) { this.name = new ResourceLocation(name); }

    private static <T> ResourceKey<Registry<T>> key(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }

    public synchronized void register(ResourceLocation id, T value) {
        T old = byId.get(id);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("Duplicate registration " + id + " in " + name);
        byId.put(id, value);
        byValue.put(value, id);
    }

    public ResourceLocation m_7981_(T value) { return byValue.get(value); }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
}
