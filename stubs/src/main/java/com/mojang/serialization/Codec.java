// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * Reads only JSON; DataFixerUpper's parse takes a DynamicOps and any format.
     */
    DataResult<A> parse(JsonElement json);

    JsonElement encodeStart(A value);

    // A codec that is only ever read may have no encoder.
    static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            public DataResult<A> parse(JsonElement json) {
                return decoder.apply(json);
            }

            public JsonElement encodeStart(A value) {
                return encoder.apply(value);
            }
        };
    }

    Codec<Boolean> BOOL = of(j -> DataResult.success(j.getAsBoolean()), JsonPrimitive::new);
    /**
     * A wrong JSON type throws here, whereas DataFixerUpper's primitive codecs return an error
     * DataResult.
     */
    Codec<Integer> INT = of(j -> DataResult.success(j.getAsInt()), JsonPrimitive::new);
    Codec<Long> LONG = of(j -> DataResult.success(j.getAsLong()), JsonPrimitive::new);
    Codec<Float> FLOAT = of(j -> DataResult.success(j.getAsFloat()), JsonPrimitive::new);

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return of(j -> parse(j).flatMap(check), this::encodeStart);
    }

    default Codec<List<A>> listOf() {
        return of(j -> {
            List<A> list = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                DataResult<A> r = parse(e);
                if (r.result().isEmpty()) {
                    return r.map(List::of);
                }
                list.add(r.getOrThrow());
            }
            return DataResult.success(list);
        }, list -> {
            JsonArray array = new JsonArray();
            list.forEach(v -> array.add(encodeStart(v)));
            return array;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(o -> o.has(name) ? parse(o.get(name)) : DataResult.error(() -> "No key " + name),
                (v, o) -> o.add(name, encodeStart(v)));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of(o -> o.has(name) ? parse(o.get(name)) : DataResult.success(defaultValue),
                (v, o) -> {
                    // Compares by reference here; DataFixerUpper leaves the field out when the
                    // value equals the default.
                    if (v != defaultValue) {
                        o.add(name, encodeStart(v));
                    }
                });
    }
}
