// Stand-in for Lychee's AlwaysTrueIngredient.
package snownee.lychee.compat.recipe_api;

import net.minecraft.world.item.ItemStack;

import snownee.kiwi.recipe.CustomIngredient;

public class AlwaysTrueIngredient implements CustomIngredient {
    @Override
    public boolean test(ItemStack stack) {
        return true;
    }
}
