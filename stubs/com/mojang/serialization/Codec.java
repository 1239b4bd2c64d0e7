// Stand-in for DataFixerUpper's Codec (host, not rebuilt): plain, only what this mod calls.
package com.mojang.serialization;

public interface Codec<A> {
    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(this, name); }
}
