// Stand-in for Lychee's RecipeTypes.
package snownee.lychee;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeHolder;

import snownee.lychee.util.recipe.LycheeRecipeType;

public final class RecipeTypes {
    private static final List<LycheeRecipeType<?>> ALL = new ArrayList<>();

    public static <T extends LycheeRecipeType<?>> T register(T type) {
        ALL.add(type);
        return Registry.register(BuiltInRegistries.RECIPE_TYPE, type.id, type);
    }

    public static void buildCache(Collection<RecipeHolder<?>> recipes) {
        ALL.forEach(type -> type.refreshCache(recipes));
    }
}
