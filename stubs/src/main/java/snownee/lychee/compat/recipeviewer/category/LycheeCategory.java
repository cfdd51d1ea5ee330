// Stand-in for Lychee's recipe-viewer category base.
package snownee.lychee.compat.recipeviewer.category;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.RecipeHolder;

import snownee.lychee.client.gui.RenderElement;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeType;

public abstract class LycheeCategory<R extends ILycheeRecipe<LycheeContext>> {
    public LycheeRecipeType<R> recipeType;
    private Supplier<RenderElement> icon;

    public void setIcon(Supplier<RenderElement> icon) {
        this.icon = icon;
    }

    public RenderElement icon() {
        return icon.get();
    }

    public int height() {
        return 59;
    }

    public Component title() {
        return Component.translatable("recipe." + recipeType.id.namespace() + "." + recipeType.id.path());
    }

    public void setupDecorations(DecorationMapBuilder<R> mapBuilder) {
    }

    public WidgetBuilder<R> buildPage(RecipeHolder<R> recipe) {
        DecorationMapBuilder<R> mapBuilder = new DecorationMapBuilder<>();
        setupDecorations(mapBuilder);
        WidgetBuilder<R> builder = new WidgetBuilder<>(this);
        mapBuilder.decorations.values().forEach(d -> d.decorate(builder, recipe));
        return builder;
    }
}
