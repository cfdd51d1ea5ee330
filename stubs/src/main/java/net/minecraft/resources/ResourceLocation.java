// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record ResourceLocation(String namespace, String path) {
    public static final StreamCodec<RegistryFriendlyByteBuf, ResourceLocation> STREAM_CODEC = StreamCodec.of((b, id) -> b.writeUtf(id.toString()), b -> parse(b.readUtf()));

    /**
     * Accepts any characters; Minecraft's parse rejects invalid namespace or path characters.
     */
    public static ResourceLocation parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id) : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
