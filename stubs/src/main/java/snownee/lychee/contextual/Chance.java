// Stand-in for Lychee's built-in "chance" condition.
package snownee.lychee.contextual;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.contextual.ContextualCondition;
import snownee.lychee.util.contextual.ContextualConditionType;
import snownee.lychee.util.recipe.ILycheeRecipe;

public record Chance(float chance) implements ContextualCondition {
    public static final ContextualConditionType<Chance> TYPE = () -> RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.FLOAT.fieldOf("chance").forGetter(Chance::chance)
    ).apply(i, Chance::new));

    @Override
    public ContextualConditionType<?> type() {
        return TYPE;
    }

    @Override
    public int test(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        return context.get(LycheeContextKey.LEVEL).random.nextFloat() < chance ? times : 0;
    }

    @Override
    public MutableComponent getDescription(boolean inverted) {
        return Component.literal((inverted ? "not " : "") + Math.round(chance * 100) + "% chance");
    }
}
