// Stand-in for Lychee's RenderElement.
package snownee.lychee.client.gui;

import net.minecraft.client.gui.GuiGraphics;

import org.joml.Vector2fc;

public abstract class RenderElement implements ScreenElement {
    protected float x, y;
    protected int width = 16, height = 16;

    public interface Renderer {
        void render(GuiGraphics graphics, float partialTicks);
    }

    public static RenderElement create(ScreenElement element) {
        return create((graphics, partialTicks) -> element.render(graphics));
    }

    // Draws at the element's position.
    public static RenderElement create(Renderer renderer) {
        return new RenderElement() {
            @Override
            public void render(GuiGraphics graphics) {
                graphics.translate(x, y);
                renderer.render(graphics, 0);
                graphics.translate(-x, -y);
            }
        };
    }

    public RenderElement at(Vector2fc position) {
        x = position.x();
        y = position.y();
        return this;
    }

    public RenderElement withSize(int size) {
        return withSize(size, size);
    }

    public RenderElement withSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }
}
