// Stand-in for Lychee's TextElementRenderer.
package snownee.lychee.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import snownee.lychee.client.gui.RenderElement;

public class TextElementRenderer extends RenderElement {
    private final Component text;

    public TextElementRenderer(Component text) {
        this.text = text;
    }

    public TextElementRenderer offset(float dx, float dy) {
        x += dx;
        y += dy;
        return this;
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.drawString(text.getString(), (int) x, (int) y);
    }
}
