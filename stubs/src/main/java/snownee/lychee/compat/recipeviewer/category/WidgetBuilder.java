// Stand-in for Lychee's recipe-viewer widget builder.
package snownee.lychee.compat.recipeviewer.category;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

import snownee.lychee.client.gui.RenderElement;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public class WidgetBuilder<R extends ILycheeRecipe<LycheeContext>> {
    private final LycheeCategory<R> instance;
    private final List<RenderElement> elements = new ArrayList<>();

    WidgetBuilder(LycheeCategory<R> instance) {
        this.instance = instance;
    }

    public LycheeCategory<R> instance() {
        return instance;
    }

    public int height() {
        return instance.height();
    }

    public void addElement(RenderElement element) {
        elements.add(element);
    }

    public void render(GuiGraphics graphics) {
        elements.forEach(e -> e.render(graphics));
    }
}
