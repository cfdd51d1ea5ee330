// Stand-in for Lychee's ItemStackActionRenderer.
package snownee.lychee.util.action;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

public interface ItemStackActionRenderer<T extends PostAction> extends ActionRenderer<T> {
    ItemStack getItem(T action);

    @Override
    default void render(T action, GuiGraphics graphics, int x, int y) {
        graphics.renderItem(getItem(action), x, y);
    }
}
