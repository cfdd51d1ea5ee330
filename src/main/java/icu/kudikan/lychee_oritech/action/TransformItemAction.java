/*
 * A Lychee post action that overwrites slot 0 or 1 of the catalyst's inventory with a copy of a
 * configured stack. The constructor limits the slot to 0 or 1. The JSON codec also restricts it to
 * that range and defaults it to 1 when omitted, while result is required. The result also serves
 * as the action's reported output and, on the client, as what the renderer draws.
 */
package icu.kudikan.lychee_oritech.action;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import icu.kudikan.lychee_oritech.ArcaneContent;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import rearth.oritech.block.entity.arcane.EnchantmentCatalystBlockEntity;

import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.action.PostActionCommonProperties;
import snownee.lychee.util.action.PostActionType;
import snownee.lychee.util.codec.LycheeCodecs;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public record TransformItemAction(PostActionCommonProperties commonProperties, int slot, ItemStack result) implements PostAction {
    public TransformItemAction {
        // Checked here as well because the stream codec decodes any varint; a network value such
        // as 2 throws instead of reaching setItem.
        if (slot != 0 && slot != 1) {
            throw new IllegalArgumentException("transform_item slot must be 0 or 1");
        }
    }

    @Override
    public void apply(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        EnchantmentCatalystBlockEntity catalyst = context.getOrNull(ArcaneContent.CATALYST);
        if (catalyst == null) {
            return;
        }
        // The copy keeps the action's own result stack out of the inventory. Without it, changes
        // to the slot's stack would alter the recipe's result for every later application.
        catalyst.inventory.setItem(slot, result.copy());
        catalyst.setChanged();
    }

    @Override
    public @NotNull PostActionType<?> type() {
        return ArcaneContent.TRANSFORM_ITEM;
    }

    @Override
    public @NotNull Component getDisplayName() {
        // The translation receives the slot number and the result's hover name as arguments.
        return Component.translatable("action.lychee_oritech.transform_item", slot, result.getHoverName());
    }

    @Override
    public List<ItemStack> getOutputItems() {
        // An empty result reports no outputs. The optional stream codec used below can decode an
        // empty stack.
        return result.isEmpty() ? List.of() : List.of(result);
    }

    public static class Type implements PostActionType<TransformItemAction> {
        public static final MapCodec<TransformItemAction> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                PostActionCommonProperties.MAP_CODEC.forGetter(TransformItemAction::commonProperties),
                Codec.intRange(0, 1).optionalFieldOf("slot", 1).forGetter(TransformItemAction::slot),
                LycheeCodecs.ITEM_STACK_MAP_CODEC.fieldOf("result").forGetter(TransformItemAction::result)
        ).apply(instance, TransformItemAction::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, TransformItemAction> STREAM_CODEC = StreamCodec.composite(
                PostActionCommonProperties.STREAM_CODEC,
                TransformItemAction::commonProperties,
                ByteBufCodecs.VAR_INT,
                TransformItemAction::slot,
                ItemStack.OPTIONAL_STREAM_CODEC,
                TransformItemAction::result,
                TransformItemAction::new
        );

        @Override
        public @NotNull MapCodec<TransformItemAction> codec() {
            return CODEC;
        }

        @Override
        public @NotNull StreamCodec<RegistryFriendlyByteBuf, TransformItemAction> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
