// Stand-in for Lychee's recipe-viewer plugin.
package snownee.lychee.compat.recipeviewer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import snownee.lychee.compat.recipeviewer.category.LycheeCategory;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeType;

public final class RvPlugin {
    public static final Map<LycheeRecipeType<?>, LycheeCategory<?>> CATEGORIES = new LinkedHashMap<>();

    // Called by the recipe viewer when it loads; Lychee's own categories are not rebuilt here.
    public static void init() {
        CATEGORIES.clear();
    }

    public static <R extends ILycheeRecipe<LycheeContext>, T extends LycheeCategory<R>> void register(LycheeRecipeType<R> recipeType, T category, Consumer<T> configurer) {
        category.recipeType = recipeType;
        configurer.accept(category);
        CATEGORIES.put(recipeType, category);
    }
}
