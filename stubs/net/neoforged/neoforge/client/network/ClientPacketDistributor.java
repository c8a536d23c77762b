// Stand-in for NeoForge's ClientPacketDistributor: encodes the payload with its channel's codec,
// decodes it again and runs the handler for Minecraft's player, as one process is client and server.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        send(PayloadRegistrar.CHANNELS.get(payload.type().id()), payload);
    }

    @SuppressWarnings("unchecked")
    private static <T> void send(PayloadRegistrar.Channel<T> channel, CustomPacketPayload payload) {
        if (channel == null) {
            throw new IllegalStateException("No channel registered for " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        channel.codec().encode(buffer, (T) payload);
        T received = channel.codec().decode(buffer);
        // The handler runs inside this call, before sendToServer returns; NeoForge runs it later.
        channel.handler().handle(received, () -> Minecraft.getInstance().player);
    }
}
