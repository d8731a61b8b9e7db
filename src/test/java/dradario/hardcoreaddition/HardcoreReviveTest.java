/*
 * Drives the mod's heart rules end to end through the stub game, using listeners that the two
 * initializers register once. Each test gets a fresh hardcore Level, GameRules and two players,
 * but the listeners and the client's canRevive flag are static and outlive a test. Deaths are 20
 * damage, which the stub ServerPlayer turns into death events, and expected numbers use 2 health
 * per heart on a base of 20.
 */
package dradario.hardcoreaddition;

import static dradario.hardcoreaddition.HardcoreRevive.*;
import static dradario.hardcoreaddition.client.HardcoreAdditionsByDradarioClient.canRevive;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dradario.hardcoreaddition.client.HardcoreAdditionsByDradarioClient;

class HardcoreReviveTest {
    /**
     * JUnit makes a new instance per test, so rules.set calls and attached hearts do not carry
     * over between tests.
     */
    private final Level level = new Level(true);
    private final GameRules rules = level.getGameRules();
    private final ServerPlayer alex = new ServerPlayer(level, "Alex");
    private final ServerPlayer steve = new ServerPlayer(level, "Steve");

    /**
     * Runs once only, because listeners go into static event lists and registering them per test
     * would fire duplicates.
     */
    @BeforeAll
    static void load() {
        new HardcoreAdditionsByDradario().onInitialize();
        new HardcoreAdditionsByDradarioClient().onInitializeClient();
    }

    /**
     * 20 damage takes the stub's starting 20 health to 0, which counts as a death; health is not
     * refilled here, so a repeat call dies again from zero or below.
     */
    private static void die(ServerPlayer player, ServerPlayer killer) {
        player.hurt(new DamageSource(killer), 20);
    }

    private static void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.forEach(l -> l.accept(null, null));
    }

    @Test
    void loadingSetsRuleDefaultsAndFabricModJsonNamesTheEntrypoints() throws Exception {
        assertEquals(List.of(2, 1, false, true, 0), List.of(rules.get(REVIVE_HEART_LOSS), rules.get(APPLE_HEART_RESTORE),
                rules.get(ALLOW_BONUS_HEARTS), rules.get(PVP_HEART_LOSS), rules.get(PVP_HEART_STEAL)));
        String json = new String(getClass().getResourceAsStream("/fabric.mod.json").readAllBytes());
        for (Object name : List.of(HardcoreAdditionsByDradario.class.getName(), HardcoreAdditionsByDradarioClient.class.getName(), "hc-additions.mixins.json")) {
            // Each name must appear as a one-element JSON array without spaces, like
            // ["hc-additions.mixins.json"].
            assertTrue(json.contains("[\"" + name + "\"]"));
        }
    }

    @Test
    void deathSendsWhetherAReviveIsAffordableAndARefusalChangesNothing() {
        alex.setAttached(HEARTS_LOST, 8);
        die(alex, null);
        // With 8 of 10 hearts lost, 2 remain, and the default cost of 2 would use them all up;
        // both calls must return false.
        assertFalse(canRevive() || tryRevive(alex));
        // Max health stays 20 because setAttached alone does not touch the modifier.
        assertTrue(alex.getHealth() <= 0 && alex.getMaxHealth() == 20 && alex.chat.isEmpty());
        alex.setAttached(HEARTS_LOST, 7);
        die(alex, null);
        // With 7 lost, 3 hearts minus 2 leaves 1, so a revive is affordable.
        assertTrue(canRevive());
    }

    @Test
    void reviveCostsHeartsUnlessAPvpDeathIsSparedAndRefillsHealth() {
        rules.set(PVP_HEART_LOSS, false);
        die(alex, steve);
        tryRevive(alex);
        die(alex, null);
        tryRevive(alex);
        // The spared revive refills health to 20, and the later death costs 2 hearts: 20 - 4 = 16.
        assertEquals(16, alex.getHealth());
        assertEquals(List.of("Your life has been spared, for now.", "2 heart(s) lost. 8 heart(s) of max health remain."), alex.chat);
    }

    @Test
    void pvpKillStealsHeartsUpToBase() {
        rules.set(PVP_HEART_STEAL, 3);
        steve.setAttached(HEARTS_LOST, 4);
        for (int kill = 0; kill < 3; kill++) {
            die(alex, steve);
        }
        // Kill one takes 3 of the 4 lost hearts (18 max), kill two takes the last 1 (20), and kill
        // three takes nothing and sends no message.
        assertEquals(20, steve.getMaxHealth());
        assertEquals(List.of("3 heart(s) stolen from Alex. 9 heart(s) of max health remain.",
                "1 heart(s) stolen from Alex. 10 heart(s) of max health remain."), steve.chat);
    }

    @Test
    void noStealWithPvpHeartLossOffOrFromOneself() {
        rules.set(PVP_HEART_STEAL, 1);
        alex.setAttached(HEARTS_LOST, 2);
        die(alex, alex);
        rules.set(PVP_HEART_LOSS, false);
        die(steve, alex);
        assertEquals(2, alex.getAttachedOrElse(HEARTS_LOST, 0));
    }

    @Test
    void enchantedGoldenAppleRestoresHeartsUpToBaseUnlessBonusHeartsAllowed() {
        alex.setAttached(HEARTS_LOST, 1);
        onEnchantedGoldenAppleEaten(alex);
        onEnchantedGoldenAppleEaten(alex);
        assertEquals(List.of("1 heart(s) restored. 10 heart(s) of max health remain."), alex.chat);
        rules.set(ALLOW_BONUS_HEARTS, true);
        onEnchantedGoldenAppleEaten(alex);
        rules.set(ALLOW_BONUS_HEARTS, false);
        onEnchantedGoldenAppleEaten(alex);
        // Only the apple eaten with bonus hearts on goes past base, adding one heart: 20 + 2 = 22;
        // with bonus off, apples add nothing above base.
        assertEquals(22, alex.getMaxHealth());
    }

    @Test
    void joinReappliesTheSavedCountAndDisconnectClearsTheStatus() {
        alex.setAttached(HEARTS_LOST, 3);
        ServerPlayerEvents.JOIN.forEach(l -> l.accept(alex));
        assertEquals(14, alex.getMaxHealth());
        assertTrue(canRevive());
        disconnect();
        assertFalse(canRevive());
    }

    @Test
    void nothingActsOutsideHardcore() {
        Level normal = new Level(false);
        normal.getGameRules().set(PVP_HEART_STEAL, 1);
        ServerPlayer bob = new ServerPlayer(normal, "Bob");
        bob.setAttached(HEARTS_LOST, 3);
        // Clears the static flag left by earlier tests, so the later false comes from this test
        // alone.
        disconnect();
        ServerPlayerEvents.JOIN.forEach(l -> l.accept(bob));
        die(new ServerPlayer(normal, "Ann"), bob);
        onEnchantedGoldenAppleEaten(bob);
        assertFalse(canRevive());
        assertEquals(20, bob.getMaxHealth());
    }
}
