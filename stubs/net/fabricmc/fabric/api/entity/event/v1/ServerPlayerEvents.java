// Stand-in for Fabric API.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayerEvents {
    /**
     * Listeners are only stored here: unlike Fabric API's Event, this Event has no invoker to call
     * them.
     */
    public static final Event<Consumer<ServerPlayer>> JOIN = new Event<>();
}
