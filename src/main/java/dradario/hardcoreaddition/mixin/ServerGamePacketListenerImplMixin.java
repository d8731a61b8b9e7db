/*
 * Replaces the hardcore check in the server's client-command handler with one that also asks
 * HardcoreRevive.tryRevive about the listener's player.
 */
package dradario.hardcoreaddition.mixin;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import dradario.hardcoreaddition.HardcoreRevive;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerImplMixin {
    @Shadow
    public ServerPlayer player;

    // A paid revive keeps the respawned player out of spectator mode; a refused one stays as before.
    @Redirect(method = "handleClientCommand", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/MinecraftServer;isHardcore()Z"))
    private boolean hcAdditions$reviveInsteadOfSpectate(MinecraftServer server) {
        // The && short-circuits, so tryRevive is only called in hardcore, and a true from it turns
        // the check false.
        return server.isHardcore() && !HardcoreRevive.tryRevive(player);
    }
}
