// Stand-in for Lychee's ItemShapelessRecipeCategory: item inputs in any order; no decorations of its own here.
package snownee.lychee.compat.recipeviewer.category;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public class ItemShapelessRecipeCategory<R extends ILycheeRecipe<LycheeContext>> extends LycheeCategory<R> {
}
