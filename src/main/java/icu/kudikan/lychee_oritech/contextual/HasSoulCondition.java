/*
 * Lychee contextual condition that reads the Enchantment Catalyst stored in the context and checks
 * its collected Soul count against an integer range. The catalyst must already be stored under
 * ArcaneContent.CATALYST when the condition is tested; the Type codec reads the range from JSON,
 * and getDescription renders it for tooltips.
 */
package icu.kudikan.lychee_oritech.contextual;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.ArcaneContent;

import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.jetbrains.annotations.NotNull;

import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.util.BoundsExtensions;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.contextual.ContextualCondition;
import snownee.lychee.util.contextual.ContextualConditionType;
import snownee.lychee.util.recipe.ILycheeRecipe;

/**
 * True when the Enchantment Catalyst's collected Soul lies within {@code range}
 * (a min–max range). Supports min-only ("at least N"), max-only, or both.
 * <p>Fail-safe: if the catalyst can't be found the condition fails
 * rather than throws.
 */
public record HasSoulCondition(MinMaxBounds.Ints range) implements ContextualCondition {

    /**
     * Convenience factory for a range with only a lower bound, e.g. atLeast(5) matches 5 souls and
     * up.
     */
    public static HasSoulCondition atLeast(int min) {
        return new HasSoulCondition(MinMaxBounds.Ints.atLeast(min));
    }

    @Override
    public int test(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        EnchantmentCatalystBlockEntity catalyst = context.getOrNull(ArcaneContent.CATALYST);
        if (catalyst == null) return 0;

        // A match always passes at least once: times 0 yields 1, times 3 yields 3; a miss yields
        // 0.
        return range.matches(catalyst.collectedSouls) ? Math.max(1, times) : 0;
    }

    @Override
    public @NotNull ContextualConditionType<?> type() {
        return ArcaneContent.HAS_SOUL;
    }

    @Override
    public MutableComponent getDescription(boolean inverted) {
        var r = BoundsExtensions.getDescription(range);
        // Inverted conditions use a separate translation key with the same range text.
        if (inverted) {
            return Component.translatable("contextual.lychee_oritech.has_soul.invert", r);
        }
        return Component.translatable("contextual.lychee_oritech.has_soul", r);
    }

    public static class Type implements ContextualConditionType<HasSoulCondition> {
        /**
         * The range key is optional; when it is absent it defaults to ANY, so the condition passes
         * for every soul count as long as a catalyst is present.
         */
        public static final MapCodec<HasSoulCondition> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                MinMaxBounds.Ints.CODEC.optionalFieldOf("range", MinMaxBounds.Ints.ANY).forGetter(HasSoulCondition::range)
        ).apply(i, HasSoulCondition::new));

        @Override
        public @NotNull MapCodec<HasSoulCondition> codec() {
            return CODEC;
        }
    }
}
