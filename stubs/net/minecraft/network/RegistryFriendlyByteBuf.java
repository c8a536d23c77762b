// Stand-in for Minecraft's RegistryFriendlyByteBuf: a plain byte buffer that is written, then read.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public final class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable;
    private int readerIndex;

    public void writeByte(int value) {
        written.write(value);
    }

    /**
     * Bytes written after the first read are never readable here, unlike a Netty buffer.
     */
    public byte readByte() {
        if (readable == null) {
            readable = written.toByteArray();
        }
        return readable[readerIndex++];
    }
}
