// Stand-in for Fabric API, for the one client of this process.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static final Map<CustomPacketPayload.Type<?>, BiConsumer> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Object> handler) {
        // A repeat type replaces the receiver here, whereas Fabric keeps the first and returns
        // false.
        RECEIVERS.put(type, handler);
    }
}
