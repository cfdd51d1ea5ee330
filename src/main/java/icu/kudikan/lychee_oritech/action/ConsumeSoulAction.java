/*
 * A hidden Lychee post action that lowers the catalyst's soul count by a fixed amount for each
 * time a recipe applies. The amount must be at least 1. The JSON codec checks its range, and the
 * constructor checks it again, so values decoded from the network also pass through that check.
 * apply finds the catalyst through ArcaneContent.CATALYST and skips silently when the context has
 * none.
 */
package icu.kudikan.lychee_oritech.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.ArcaneContent;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.action.PostActionCommonProperties;
import snownee.lychee.util.action.PostActionType;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public record ConsumeSoulAction(PostActionCommonProperties commonProperties, int amount) implements PostAction {
    /**
     * The network codec reads any varint, so this compact-constructor check is the only guard for
     * that path. Decoding a 0 or negative amount throws here.
     */
    public ConsumeSoulAction {
        if (amount < 1) {
            throw new IllegalArgumentException("consume_soul amount must be at least 1");
        }
    }

    @Override
    public void apply(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        EnchantmentCatalystBlockEntity catalyst = context.getOrNull(ArcaneContent.CATALYST);
        if (catalyst == null) {
            return;
        }
        // A times value below 1 counts as one application. For example, amount 3 with times 4
        // removes 12, and with times 0 it removes 3.
        int total = amount * Math.max(1, times);
        // The count is clamped at zero: 5 souls minus 12 gives 0, not -7.
        catalyst.collectedSouls = Math.max(0, catalyst.collectedSouls - total);
        // Marks the block entity as changed so the new soul count is saved.
        catalyst.setChanged();
    }

    @Override
    public @NotNull PostActionType<?> type() {
        return ArcaneContent.CONSUME_SOUL;
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("action.lychee_oritech.consume_soul", amount);
    }

    @Override
    public boolean hidden() {
        // Returning true flags the action as hidden to Lychee, so it is not listed among the
        // recipe's displayed actions.
        return true;
    }

    public static class Type implements PostActionType<ConsumeSoulAction> {
        /**
         * The amount field is required in JSON and restricted to 1 through Integer.MAX_VALUE, so a
         * bad value fails in the codec before the constructor runs.
         */
        public static final MapCodec<ConsumeSoulAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                PostActionCommonProperties.MAP_CODEC.forGetter(ConsumeSoulAction::commonProperties),
                Codec.intRange(1, Integer.MAX_VALUE).fieldOf("amount").forGetter(ConsumeSoulAction::amount)
        ).apply(instance, ConsumeSoulAction::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, ConsumeSoulAction> STREAM_CODEC = StreamCodec.composite(
                PostActionCommonProperties.STREAM_CODEC,
                ConsumeSoulAction::commonProperties,
                ByteBufCodecs.VAR_INT,
                ConsumeSoulAction::amount,
                ConsumeSoulAction::new
        );

        @Override
        public @NotNull MapCodec<ConsumeSoulAction> codec() {
            return CODEC;
        }

        @Override
        public @NotNull StreamCodec<RegistryFriendlyByteBuf, ConsumeSoulAction> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
