// Stand-in for Lychee's built-in "drop_item" action: {"id", "count"} dropped at the context's origin.
package snownee.lychee.action;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.action.PostActionCommonProperties;
import snownee.lychee.util.action.PostActionType;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.recipe.ILycheeRecipe;

public record DropItem(PostActionCommonProperties commonProperties, ItemStack stack) implements PostAction {
    public static final PostActionType<DropItem> TYPE = new PostActionType<>() {
        public MapCodec<DropItem> codec() {
            return RecordCodecBuilder.mapCodec(i -> i.group(
                    PostActionCommonProperties.MAP_CODEC.forGetter(DropItem::commonProperties),
                    ItemStack.MAP_CODEC.forGetter(DropItem::stack)
            ).apply(i, DropItem::new));
        }

        public StreamCodec<RegistryFriendlyByteBuf, DropItem> streamCodec() {
            return StreamCodec.composite(PostActionCommonProperties.STREAM_CODEC, DropItem::commonProperties, ItemStack.OPTIONAL_STREAM_CODEC, DropItem::stack, DropItem::new);
        }
    };

    @Override
    public PostActionType<?> type() {
        return TYPE;
    }

    @Override
    public void apply(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        for (int i = 0; i < times; i++) {
            context.get(LycheeContextKey.LEVEL).addFreshEntity(new ItemEntity(context.get(LycheeContextKey.LOOT_PARAMS).get(LootContextParams.ORIGIN), stack.copy()));
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("action.lychee.drop_item");
    }

    @Override
    public List<ItemStack> getOutputItems() {
        return List.of(stack);
    }
}
