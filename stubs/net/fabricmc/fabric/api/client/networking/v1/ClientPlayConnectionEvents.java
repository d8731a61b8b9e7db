// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;

public final class ClientPlayConnectionEvents {
    /**
     * A BiConsumer stands in for Fabric's Disconnect callback of handler and client.
     */
    public static final Event<BiConsumer<Object, Object>> DISCONNECT = new Event<>();
}
