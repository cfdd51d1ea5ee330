// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {
    public static <O> MapCodec<O> mapCodec(Function<Instance, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance()).codec();
    }

    public interface F3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public interface F4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    /**
     * Groups one to four fields here; DataFixerUpper's Instance goes up to sixteen.
     */
    public static final class Instance {
        public <O, A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return new P1<>(a);
        }

        public <O, A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public <O, A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }

        public <O, A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(a, b, c, d);
        }
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        @SuppressWarnings("unchecked")
        public <R extends O> RecordCodecBuilder<R, R> apply(Instance i, Function<A, R> f) {
            return build(v -> f.apply((A) v[0]), a);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        @SuppressWarnings("unchecked")
        public <R extends O> RecordCodecBuilder<R, R> apply(Instance i, BiFunction<A, B, R> f) {
            return build(v -> f.apply((A) v[0], (B) v[1]), a, b);
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        @SuppressWarnings("unchecked")
        public <R extends O> RecordCodecBuilder<R, R> apply(Instance i, F3<A, B, C, R> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2]), a, b, c);
        }
    }

    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        @SuppressWarnings("unchecked")
        public <R extends O> RecordCodecBuilder<R, R> apply(Instance i, F4<A, B, C, D, R> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), a, b, c, d);
        }
    }

    @SafeVarargs
    private static <O, R extends O> RecordCodecBuilder<R, R> build(Function<Object[], R> constructor, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(MapCodec.of(object -> {
            Object[] values = new Object[fields.length];
            for (int i = 0; i < fields.length; i++) {
                DataResult<?> field = fields[i].codec().decode(object);
                if (field.result().isEmpty()) {
                    return field.map(x -> null);
                }
                values[i] = field.getOrThrow();
            }
            return DataResult.success(constructor.apply(values));
        }, (value, object) -> {
            for (RecordCodecBuilder<O, ?> field : fields) {
                encodeField(field, value, object);
            }
        }), Function.identity());
    }

    private static <O, F> void encodeField(RecordCodecBuilder<O, F> field, O value, com.google.gson.JsonObject object) {
        field.codec().encode(field.getter().apply(value), object);
    }
}
