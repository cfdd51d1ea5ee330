// Stand-in for Lychee's PostAction.
package snownee.lychee.util.action;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import snownee.lychee.LycheeRegistries;
import snownee.lychee.util.codec.LycheeCodecs;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.recipe.ILycheeRecipe;

public interface PostAction {
    Codec<PostAction> CODEC = LycheeCodecs.dispatch(() -> LycheeRegistries.POST_ACTION, PostAction::type, PostActionType::codec);

    // Each action as its type's id, then its type's own stream codec.
    @SuppressWarnings("unchecked")
    StreamCodec<RegistryFriendlyByteBuf, List<PostAction>> LIST_STREAM_CODEC = ByteBufCodecs.list(StreamCodec.of((buf, action) -> {
        buf.writeUtf(LycheeRegistries.POST_ACTION.getKey(action.type()).toString());
        ((StreamCodec<RegistryFriendlyByteBuf, PostAction>) action.type().streamCodec()).encode(buf, action);
    }, buf -> LycheeRegistries.POST_ACTION.get(ResourceLocation.parse(buf.readUtf())).streamCodec().decode(buf)));

    PostActionCommonProperties commonProperties();

    PostActionType<?> type();

    void apply(ILycheeRecipe<?> recipe, LycheeContext context, int times);

    Component getDisplayName();

    default boolean hidden() {
        return false;
    }

    default List<ItemStack> getOutputItems() {
        return List.of();
    }
}
