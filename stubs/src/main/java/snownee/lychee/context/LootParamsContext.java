// Stand-in for Lychee's LootParamsContext.
package snownee.lychee.context;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootParamsContext {
    private final Map<LootContextParam<?>, Object> params = new HashMap<>();

    public <T> void set(LootContextParam<T> param, T value) {
        if (value == null) {
            params.remove(param);
        } else {
            params.put(param, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public <T> T get(LootContextParam<T> param) {
        T value = getOrNull(param);
        if (value == null) {
            throw new NoSuchElementException("Missing loot param " + param.name());
        }
        return value;
    }

    // Every context has an origin.
    public void validate() {
        get(LootContextParams.ORIGIN);
    }
}
