// Stand-in for Minecraft's RegistryFriendlyByteBuf, over a real netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private final ByteBuf source;

    public RegistryFriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            source.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte((int) value);
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarLong(bytes.length);
        source.writeBytes(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[(int) readVarLong()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
