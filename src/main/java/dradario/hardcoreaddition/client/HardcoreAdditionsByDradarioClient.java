/*
 * Keeps the last revive eligibility sent by the server in a static flag that other client code
 * reads through canRevive(). The flag starts false, each ReviveStatusPayload overwrites it, and it
 * resets on disconnect so it does not carry over to another server.
 */
package dradario.hardcoreaddition.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import dradario.hardcoreaddition.ReviveStatusPayload;

public class HardcoreAdditionsByDradarioClient implements ClientModInitializer {
    private static boolean canRevive;

    public static boolean canRevive() {
        return canRevive;
    }

    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(ReviveStatusPayload.TYPE, (payload, context) ->
                canRevive = payload.canRevive());

        // Reset the revive status on disconnect
        ClientPlayConnectionEvents.DISCONNECT.register((listener, client) -> canRevive = false);
    }
}
