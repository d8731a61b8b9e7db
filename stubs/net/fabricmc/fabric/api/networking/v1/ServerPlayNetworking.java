// Stand-in for Fabric API: the payload reaches the client as bytes.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    /**
     * Delivers within this call here, whereas Fabric sends the payload over the player's
     * connection.
     */
    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec codec = PayloadTypeRegistry.CLIENTBOUND_PLAY.codecs.get(payload.type());
        ByteBuf buf = Unpooled.buffer();
        codec.encode(buf, payload);
        CustomPacketPayload received = (CustomPacketPayload) codec.decode(buf);
        ClientPlayNetworking.RECEIVERS.get(received.type()).accept(received, null);
    }
}
