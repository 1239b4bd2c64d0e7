// Stand-in for DataFixerUpper's RecordCodecBuilder (host, not rebuilt): plain, only what this mod calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    public final MapCodec<F> field;
    public final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(f1); }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> f1) {
        public RecordCodec<O, T1> apply(Instance<O> instance, Function<T1, O> constructor) { return new RecordCodec<>(f1, constructor); }
    }

    /**
     * This codec only holds its field and constructor and cannot encode or decode, unlike a
     * library record codec.
     */
    public record RecordCodec<O, T1>(RecordCodecBuilder<O, T1> f1, Function<T1, O> constructor) implements Codec<O> {}
}
