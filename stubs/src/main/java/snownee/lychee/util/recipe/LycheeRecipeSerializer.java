// Stand-in for Lychee's LycheeRecipeSerializer.
package snownee.lychee.util.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;

public interface LycheeRecipeSerializer<T extends ILycheeRecipe<?>> extends RecipeSerializer<T> {
}
