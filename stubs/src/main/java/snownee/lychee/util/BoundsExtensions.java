// Stand-in for Lychee's BoundsExtensions.
package snownee.lychee.util;

import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public final class BoundsExtensions {
    public static MutableComponent getDescription(MinMaxBounds.Ints bounds) {
        return Component.literal(bounds.min().map(String::valueOf).orElse("") + "~" + bounds.max().map(String::valueOf).orElse(""));
    }
}
