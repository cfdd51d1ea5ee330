// Stand-in for Lychee's BoundsExtensions.
package snownee.lychee.util;

import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class BoundsExtensions {
    public static MutableComponent getDescription(MinMaxBounds.Ints bounds) {
        String min = bounds.min().map(String::valueOf).orElse(""), max = bounds.max().map(String::valueOf).orElse("");
        if (min.equals(max)) {
            return Component.literal(min.isEmpty() ? "any" : min);
        }
        return Component.literal(max.isEmpty() ? "≥" + min : min.isEmpty() ? "≤" + max : min + "~" + max);
    }
}
