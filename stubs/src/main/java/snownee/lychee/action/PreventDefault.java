// Stand-in for Lychee's built-in "prevent_default" action: the machine's own behaviour is skipped.
package snownee.lychee.action;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;

import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.action.PostActionCommonProperties;
import snownee.lychee.util.action.PostActionType;
import snownee.lychee.util.context.LycheeContext;
import snownee.lychee.util.context.LycheeContextKey;
import snownee.lychee.util.recipe.ILycheeRecipe;

public record PreventDefault(PostActionCommonProperties commonProperties) implements PostAction {
    public static final PostActionType<PreventDefault> TYPE = new PostActionType<>() {
        public MapCodec<PreventDefault> codec() {
            return RecordCodecBuilder.mapCodec(i -> i.group(PostActionCommonProperties.MAP_CODEC.forGetter(PreventDefault::commonProperties)).apply(i, PreventDefault::new));
        }

        public StreamCodec<RegistryFriendlyByteBuf, PreventDefault> streamCodec() {
            return StreamCodec.composite(PostActionCommonProperties.STREAM_CODEC, PreventDefault::commonProperties, PreventDefault::new);
        }
    };

    @Override
    public PostActionType<?> type() {
        return TYPE;
    }

    @Override
    public void apply(ILycheeRecipe<?> recipe, LycheeContext context, int times) {
        context.get(LycheeContextKey.ACTION).avoidDefault = true;
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("action.lychee.prevent_default");
    }

    @Override
    public boolean hidden() {
        return true;
    }
}
