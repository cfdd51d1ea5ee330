// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
    /**
     * Decodes only a JSON object; DataFixerUpper's decode takes a DynamicOps and a MapLike.
     */
    DataResult<A> decode(JsonObject object);

    void encode(A value, JsonObject object);

    static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder, BiConsumer<A, JsonObject> encoder) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject object) {
                return decoder.apply(object);
            }

            public void encode(A value, JsonObject object) {
                encoder.accept(value, object);
            }
        };
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    default MapCodec<A> validate(Function<A, DataResult<A>> check) {
        return of(o -> decode(o).flatMap(check), this::encode);
    }

    default Codec<A> codec() {
        return Codec.of(j -> decode(j.getAsJsonObject()), v -> {
            JsonObject object = new JsonObject();
            encode(v, object);
            return object;
        });
    }
}
