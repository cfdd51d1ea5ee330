// Stand-in for Lychee's LycheeContextKey.
package snownee.lychee.util.context;

import java.util.function.Supplier;

import net.minecraft.world.level.Level;

import snownee.lychee.context.ActionContext;
import snownee.lychee.context.LootParamsContext;

public class LycheeContextKey<T> {
    public static final LycheeContextKey<Level> LEVEL = new LycheeContextKey<>("level", null);
    public static final LycheeContextKey<LootParamsContext> LOOT_PARAMS = new LycheeContextKey<>("loot_params", LootParamsContext::new);
    public static final LycheeContextKey<ActionContext> ACTION = new LycheeContextKey<>("action", ActionContext::new);

    final String name;
    final Supplier<T> factory;

    LycheeContextKey(String name, Supplier<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public static <T> Optional<T> opt(String name) {
        return new Optional<>(name);
    }

    // A key whose value may be absent.
    public static class Optional<T> extends LycheeContextKey<T> {
        Optional(String name) {
            super(name, null);
        }
    }
}
