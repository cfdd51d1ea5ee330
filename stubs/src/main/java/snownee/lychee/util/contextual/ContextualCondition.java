// Stand-in for Lychee's ContextualCondition.
package snownee.lychee.util.contextual;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.chat.MutableComponent;

import snownee.lychee.LycheeRegistries;
import snownee.lychee.util.codec.LycheeCodecs;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public interface ContextualCondition {
    Codec<ContextualCondition> CODEC = LycheeCodecs.dispatch(() -> LycheeRegistries.CONTEXTUAL, ContextualCondition::type, ContextualConditionType::codec);
    Codec<List<ContextualCondition>> LIST_CODEC = CODEC.listOf();

    ContextualConditionType<?> type();

    // How many of the times pass; 0 fails.
    int test(ILycheeRecipe<?> recipe, LycheeContext context, int times);

    MutableComponent getDescription(boolean inverted);

    static boolean testAll(List<ContextualCondition> conditions, ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        return conditions.stream().allMatch(c -> c.test(recipe, context, times) > 0);
    }
}
