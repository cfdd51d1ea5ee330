// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.level.Level;

public interface Recipe<C> {
    boolean matches(C input, Level level);

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();

    default boolean isSpecial() {
        return false;
    }

    default NonNullList<Ingredient> getIngredients() {
        return new NonNullList<>();
    }
}
