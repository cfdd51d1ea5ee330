// Stand-in for Lychee's ContextualConditionType.
package snownee.lychee.util.contextual;

import com.mojang.serialization.MapCodec;

public interface ContextualConditionType<T extends ContextualCondition> {
    MapCodec<T> codec();
}
