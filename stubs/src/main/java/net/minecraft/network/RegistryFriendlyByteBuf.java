// Stand-in for Minecraft's RegistryFriendlyByteBuf, over a real netty ByteBuf (numbers in fixed width here).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeVarLong(long value) {
        source.writeLong(value);
    }

    public long readVarLong() {
        return source.readLong();
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /**
     * The length is a plain int with no limit; Minecraft writes a VarInt and enforces a maximum.
     */
    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() {
        return source.readCharSequence(source.readInt(), StandardCharsets.UTF_8).toString();
    }
}
