// Stand-in for Lychee's ScreenElement: something drawn on a screen.
package snownee.lychee.client.gui;

import net.minecraft.client.gui.GuiGraphics;

public interface ScreenElement {
    void render(GuiGraphics graphics);
}
