// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> b.writeVarLong(v), b -> (int) b.readVarLong());
    public static final StreamCodec<RegistryFriendlyByteBuf, Long> VAR_LONG = StreamCodec.of(RegistryFriendlyByteBuf::writeVarLong, RegistryFriendlyByteBuf::readVarLong);
    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(RegistryFriendlyByteBuf::writeBoolean, RegistryFriendlyByteBuf::readBoolean);

    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        // Sends JSON text; Minecraft encodes the value as an NBT tag with registry-aware ops.
        return StreamCodec.of((b, v) -> b.writeUtf(codec.encodeStart(v).toString()), b -> codec.parse(JsonParser.parseString(b.readUtf())).getOrThrow());
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, List<T>> list(StreamCodec<RegistryFriendlyByteBuf, T> element) {
        return StreamCodec.of((b, list) -> {
            b.writeVarLong(list.size());
            list.forEach(v -> element.encode(b, v));
        }, b -> {
            List<T> list = new ArrayList<>();
            for (long n = b.readVarLong(); n > 0; n--) {
                list.add(element.decode(b));
            }
            return list;
        });
    }
}
