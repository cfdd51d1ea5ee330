package icu.kudikan.lychee_oritech.recipe;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;
import snownee.lychee.util.recipe.LycheeRecipeType;

/**
 * A recipe type with no key: its recipes are tried in {@link #comparator()} order and the first that
 * matches with its conditions wins.
 */
public class SimpleLycheeRecipeType<T extends ILycheeRecipe<LycheeContext>> extends LycheeRecipeType<T> {
    public SimpleLycheeRecipeType(String name, Class<T> clazz, LootContextParamSet paramSet) {
        super(name, clazz, paramSet);
    }

    public RecipeHolder<T> process(Level level, LycheeContext context) {
        return process(level, context, true);
    }

    /**
     * @param apply whether the matched recipe's post actions run, or it is only found
     * @return the matched recipe, or null
     */
    public RecipeHolder<T> process(Level level, LycheeContext context, boolean apply) {
        return process(recipes, level, context, apply);
    }

    // The first of the candidates that matches.
    protected RecipeHolder<T> process(List<RecipeHolder<T>> candidates, Level level, LycheeContext context, boolean apply) {
        for (RecipeHolder<T> holder : candidates) {
            if (tryMatch(holder, level, context).isPresent()) {
                if (apply) {
                    holder.value().applyPostActions(context, 1);
                }
                return holder;
            }
        }
        return null;
    }
}
