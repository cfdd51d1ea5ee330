// Stand-in for Lychee's ItemShapelessRecipeCategory.
package snownee.lychee.compat.recipeviewer.category;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public class ItemShapelessRecipeCategory<R extends ILycheeRecipe<LycheeContext>> extends LycheeCategory<R> {
}
