// Stand-in for Lychee's ActionRenderer.
package snownee.lychee.util.action;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;

public interface ActionRenderer<T extends PostAction> {
    Map<PostActionType<?>, ActionRenderer<?>> RENDERERS = new HashMap<>();

    void render(T action, GuiGraphics graphics, int x, int y);

    static <T extends PostAction> void register(PostActionType<T> type, ActionRenderer<T> renderer) {
        RENDERERS.put(type, renderer);
    }

    // An action with no renderer of its own is drawn as its name.
    @SuppressWarnings("unchecked")
    static ActionRenderer<PostAction> of(PostAction action) {
        ActionRenderer<PostAction> fallback = (a, graphics, x, y) -> graphics.drawString(a.getDisplayName().getString(), x, y);
        return (ActionRenderer<PostAction>) RENDERERS.getOrDefault(action.type(), fallback);
    }
}
