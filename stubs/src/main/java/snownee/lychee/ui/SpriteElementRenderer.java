// Stand-in for Lychee's SpriteElementRenderer.
package snownee.lychee.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import snownee.lychee.client.gui.RenderElement;

public class SpriteElementRenderer extends RenderElement {
    private final ResourceLocation sprite;

    public SpriteElementRenderer(ResourceLocation sprite) {
        this.sprite = sprite;
    }

    @Override
    public void render(GuiGraphics graphics) {
        graphics.blitSprite(sprite, (int) x, (int) y, width, height);
    }
}
