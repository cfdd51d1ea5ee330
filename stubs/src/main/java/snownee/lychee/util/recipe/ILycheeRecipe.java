// Stand-in for Lychee's ILycheeRecipe.
package snownee.lychee.util.recipe;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.crafting.Recipe;

import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.contextual.ContextualCondition;

public interface ILycheeRecipe<C> extends Recipe<C> {
    LycheeRecipeCommonProperties commonProperties();

    // The conditions the recipe is matched with (a chance extracted by its type is no longer among them).
    List<ContextualCondition> conditions();

    @Override
    LycheeRecipeType<?> getType();

    @Override
    LycheeRecipeSerializer<?> getSerializer();

    default boolean ghost() {
        return commonProperties().ghost();
    }

    default Stream<PostAction> allActions() {
        return commonProperties().post().stream();
    }

    default void applyPostActions(LycheeContext context, int times) {
        allActions().filter(action -> ContextualCondition.testAll(action.commonProperties().contextual(), this, context, times))
                .forEach(action -> action.apply(this, context, times));
    }
}
