// Stand-in for Minecraft's MinMaxBounds.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;

public interface MinMaxBounds<T extends Number> {
    /**
     * Minecraft's Ints also carries squared bounds, minSq and maxSq, which this stub leaves out.
     */
    record Ints(Optional<Integer> min, Optional<Integer> max) implements MinMaxBounds<Integer> {
        public static final Ints ANY = new Ints(Optional.empty(), Optional.empty());

        public static final Codec<Ints> CODEC = Codec.of(j -> {
            if (j.isJsonPrimitive()) {
                return DataResult.success(new Ints(Optional.of(j.getAsInt()), Optional.of(j.getAsInt())));
            }
            JsonObject o = j.getAsJsonObject();
            return DataResult.success(new Ints(Optional.ofNullable(o.get("min")).map(e -> e.getAsInt()), Optional.ofNullable(o.get("max")).map(e -> e.getAsInt())));
        }, b -> {
            JsonObject o = new JsonObject();
            b.min.ifPresent(v -> o.addProperty("min", v));
            b.max.ifPresent(v -> o.addProperty("max", v));
            return o;
        });

        public static Ints atLeast(int min) {
            return new Ints(Optional.of(min), Optional.empty());
        }

        public boolean matches(int value) {
            return min.map(m -> m <= value).orElse(true) && max.map(m -> value <= m).orElse(true);
        }
    }
}
