package icu.kudikan.lychee_oritech.util;

import net.minecraft.world.item.crafting.Ingredient;

import snownee.kiwi.recipe.CustomIngredientImpl;
import snownee.lychee.compat.recipe_api.AlwaysTrueIngredient;

// This helper turns an empty Ingredient into a custom Ingredient matching any item
public final class IngredientUtils {
    /**
     * One shared instance serves every empty-ingredient call.
     */
    private static final Ingredient ANY_INGREDIENT =
            new Ingredient(new CustomIngredientImpl(new AlwaysTrueIngredient()));

    public static Ingredient orAny(Ingredient ingredient) {
        // Only an ingredient equal to EMPTY is replaced. Any other ingredient is returned
        // unchanged.
        return Ingredient.EMPTY.equals(ingredient) ? ANY_INGREDIENT : ingredient;
    }
}
