// Stand-in for Lychee's ScreenElement.
package snownee.lychee.client.gui;

import net.minecraft.client.gui.GuiGraphics;

public interface ScreenElement {
    void render(GuiGraphics graphics);
}
