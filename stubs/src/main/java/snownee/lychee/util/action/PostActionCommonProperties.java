// Stand-in for Lychee's PostActionCommonProperties.
package snownee.lychee.util.action;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import snownee.lychee.util.contextual.ContextualCondition;

public record PostActionCommonProperties(List<ContextualCondition> contextual) {
    public static final MapCodec<PostActionCommonProperties> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            ContextualCondition.LIST_CODEC.optionalFieldOf("contextual", List.of()).forGetter(PostActionCommonProperties::contextual)
    ).apply(i, PostActionCommonProperties::new));

    public static final StreamCodec<RegistryFriendlyByteBuf, PostActionCommonProperties> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.fromCodecWithRegistries(ContextualCondition.LIST_CODEC), PostActionCommonProperties::contextual,
            PostActionCommonProperties::new);
}
