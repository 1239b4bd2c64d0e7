// Stand-in for Minecraft's RegistryAccess (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryAccess {
    private static Frozen builtin;
    public static final Supplier<RegistryAccess.Frozen> f_123049_ = () -> {
        synchronized (RegistryAccess.class) {
            // The built-in access holds only an empty structure-set registry; Minecraft's built-in
            // access carries all its data-driven registries with their contents.
            if (builtin == null) builtin = new Frozen(List.of(new Registry<>(Registry.f_211073_.m_135782_().toString())));
            return builtin;
        }
    };

    protected final Map<ResourceLocation, Registry<?>> registries = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> r = registries.get(key.m_135782_());
        if (r == null) throw new IllegalStateException("Missing registry: " + key);
        return (Registry<E>) r;
    }

    public static class Frozen extends RegistryAccess {
        public Frozen(List<Registry<?>> list) {
            for (Registry<?> r : list) registries.put(r.name, r);
        }
    }
}
