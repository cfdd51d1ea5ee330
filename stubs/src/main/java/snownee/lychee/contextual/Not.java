// Stand-in for Lychee's built-in "not" condition: inverts the condition it holds.
package snownee.lychee.contextual;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.MutableComponent;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.contextual.ContextualCondition;
import snownee.lychee.util.contextual.ContextualConditionType;
import snownee.lychee.util.recipe.ILycheeRecipe;

public record Not(ContextualCondition condition) implements ContextualCondition {
    public static final ContextualConditionType<Not> TYPE = () -> RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.of(ContextualCondition.CODEC::parse, ContextualCondition.CODEC::encodeStart).fieldOf("contextual").forGetter(Not::condition)
    ).apply(i, Not::new));

    @Override
    public ContextualConditionType<?> type() {
        return TYPE;
    }

    @Override
    public int test(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        return condition.test(recipe, context, times) > 0 ? 0 : times;
    }

    @Override
    public MutableComponent getDescription(boolean inverted) {
        return condition.getDescription(!inverted);
    }
}
