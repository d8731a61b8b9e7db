// Stand-in for Fabric Loader and the game: drives each job once, calling the mod where mixins would.
package example;

import static dradario.hardcoreaddition.HardcoreRevive.*;

import java.util.List;

import dradario.hardcoreaddition.HardcoreAdditionsByDradario;
import dradario.hardcoreaddition.client.HardcoreAdditionsByDradarioClient;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public final class HostExample {
    public static void main(String[] args) {
        // Both entrypoints run in one process here, whereas Fabric Loader runs the client one only
        // on clients.
        new HardcoreAdditionsByDradario().onInitialize();
        new HardcoreAdditionsByDradarioClient().onInitializeClient();
        Level level = new Level(true);
        level.getGameRules().set(PVP_HEART_STEAL, 1);
        ServerPlayer alex = new ServerPlayer(level, "Alex");
        ServerPlayer steve = new ServerPlayer(level, "Steve");
        steve.setAttached(HEARTS_LOST, 3);
        ServerPlayerEvents.JOIN.forEach(l -> l.accept(steve));
        alex.hurt(new DamageSource(null), 30);
        System.out.println("Client can revive: " + HardcoreAdditionsByDradarioClient.canRevive());
        tryRevive(alex);
        alex.hurt(new DamageSource(steve), 30);
        onEnchantedGoldenAppleEaten(steve);
        // Listeners get nulls here, where Fabric passes the handler and the client.
        ClientPlayConnectionEvents.DISCONNECT.forEach(l -> l.accept(null, null));
        System.out.println("After disconnect: " + HardcoreAdditionsByDradarioClient.canRevive());
        for (ServerPlayer player : List.of(alex, steve)) {
            System.out.println(player.getDisplayName() + ", max health " + player.getMaxHealth() + ": " + player.chat);
        }
    }
}
