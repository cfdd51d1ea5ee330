// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    /**
     * A duplicate id overwrites here; Minecraft's registry throws instead.
     */
    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.byId.put(id, value);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
