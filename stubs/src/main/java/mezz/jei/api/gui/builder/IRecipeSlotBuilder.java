// Stand-in for JEI's IRecipeSlotBuilder, made a class here so that it records what a slot shows.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class IRecipeSlotBuilder {
    public final RecipeIngredientRole role;
    public final List<Object> ingredients = new ArrayList<>();

    public IRecipeSlotBuilder(RecipeIngredientRole role) {
        this.role = role;
    }

    public IRecipeSlotBuilder addItemStack(ItemStack stack) {
        return addIngredient(stack);
    }

    public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
        // Keeps the Ingredient whole; JEI adds its item stacks instead.
        return addIngredient(ingredient);
    }

    // Any ingredient type: here an item stack, an ingredient or a Lychee action.
    public IRecipeSlotBuilder addIngredient(Object ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    @Override
    public String toString() {
        return role + " " + ingredients;
    }
}
