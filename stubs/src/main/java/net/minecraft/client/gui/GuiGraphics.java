// Stand-in for Minecraft's GuiGraphics: no renderer is rebuilt; it records what is drawn, and where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private float x, y;

    public void translate(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        String path = "assets/" + sprite.namespace() + "/textures/gui/sprites/" + sprite.path() + ".png";
        // A missing sprite throws here; Minecraft draws its missing-texture sprite instead.
        if (ClassLoader.getSystemResource(path) == null) {
            throw new IllegalStateException("Missing sprite " + path);
        }
        record("sprite " + sprite + " " + width + "x" + height, x, y);
    }

    public void drawString(String text, int x, int y) {
        record("text \"" + text + "\"", x, y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item " + stack, x, y);
    }

    private void record(String what, int dx, int dy) {
        drawn.add(what + " at " + (int) (x + dx) + "," + (int) (y + dy));
    }
}
