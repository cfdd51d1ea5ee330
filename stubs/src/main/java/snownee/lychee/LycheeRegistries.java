// Stand-in for Lychee's registries of conditions and actions.
package snownee.lychee;

import net.minecraft.core.Registry;

import snownee.lychee.action.DropItem;
import snownee.lychee.action.PreventDefault;
import snownee.lychee.contextual.Chance;
import snownee.lychee.util.action.PostActionType;
import snownee.lychee.util.contextual.ContextualConditionType;

public final class LycheeRegistries {
    public static final Registry<ContextualConditionType<?>> CONTEXTUAL = new Registry<>();
    public static final Registry<PostActionType<?>> POST_ACTION = new Registry<>();

    static {
        // Only these three types exist here; Lychee itself registers many more.
        Registry.register(CONTEXTUAL, Lychee.id("chance"), Chance.TYPE);
        Registry.register(POST_ACTION, Lychee.id("prevent_default"), PreventDefault.TYPE);
        Registry.register(POST_ACTION, Lychee.id("drop_item"), DropItem.TYPE);
    }
}
