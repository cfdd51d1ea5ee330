// Stand-in for Lychee's LycheeRecipeCommonProperties.
package snownee.lychee.util.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import snownee.lychee.util.action.PostAction;
import snownee.lychee.util.contextual.ContextualCondition;

public record LycheeRecipeCommonProperties(boolean ghost, List<ContextualCondition> contextual, List<PostAction> post) {
    public static final MapCodec<LycheeRecipeCommonProperties> SIMPLE_MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.BOOL.optionalFieldOf("ghost", false).forGetter(LycheeRecipeCommonProperties::ghost),
            ContextualCondition.LIST_CODEC.optionalFieldOf("contextual", List.of()).forGetter(LycheeRecipeCommonProperties::contextual),
            PostAction.CODEC.listOf().optionalFieldOf("post", List.of()).forGetter(LycheeRecipeCommonProperties::post)
    ).apply(i, LycheeRecipeCommonProperties::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, LycheeRecipeCommonProperties> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, LycheeRecipeCommonProperties::ghost,
            ByteBufCodecs.fromCodecWithRegistries(ContextualCondition.LIST_CODEC), LycheeRecipeCommonProperties::contextual,
            PostAction.LIST_STREAM_CODEC, LycheeRecipeCommonProperties::post,
            LycheeRecipeCommonProperties::new);
}
