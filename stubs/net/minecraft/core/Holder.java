// Stand-in for Minecraft's Holder (host, not rebuilt): plain, only what this mod calls.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public class Holder<T> {
    public final ResourceKey<T> key;
    public final T value;

    public Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
