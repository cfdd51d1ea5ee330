/*
 * Wraps a Lychee sprite as a ScreenElement with a fixed size; RIGHT_ARROW is built once from a
 * Lychee id, and render simply delegates to a renderer whose size is set at construction.
 */
package icu.kudikan.lychee_oritech.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import snownee.lychee.Lychee;
import snownee.lychee.client.gui.ScreenElement;
import snownee.lychee.ui.SpriteElementRenderer;

public class AGuiTextures implements ScreenElement {

    /**
     * A 20 by 20 arrow sprite, used as the method marker in the particle collision category.
     */
    public static final AGuiTextures RIGHT_ARROW = new AGuiTextures("right_arrow", 20, 20);

    public final int width, height;
    public final ResourceLocation id;
    private final SpriteElementRenderer renderer;

    private AGuiTextures(String id, int width, int height) {
        this(Lychee.id(id), width, height);
    }

    @SuppressWarnings("UnstableApiUsage")
    private AGuiTextures(ResourceLocation id, int width, int height) {
        this.id = id;
        this.renderer = (SpriteElementRenderer) new SpriteElementRenderer(id).withSize(width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void render(GuiGraphics graphics) {
        renderer.render(graphics);
    }
}
