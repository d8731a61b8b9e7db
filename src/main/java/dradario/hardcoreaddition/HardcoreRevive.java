/*
 * Keeps a per-player count of lost hearts in hardcore worlds and turns it into a max-health
 * attribute modifier. The death hooks record whether another player caused the death and push the
 * current revive eligibility to the client. A PvP killer can also win back some of their own lost
 * hearts, and joining rebuilds the modifier and resends the eligibility. tryRevive adds the revive
 * cost to the count and onEnchantedGoldenAppleEaten lowers it. Every change writes HEARTS_LOST
 * first and then calls applyPenalty, so the modifier is always rebuilt from that attachment.
 */
package dradario.hardcoreaddition;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

public final class HardcoreRevive {
    public static final GameRule<Integer> REVIVE_HEART_LOSS = GameRuleBuilder.forInteger(2).range(0, 100).category(GameRuleCategory.PLAYER).buildAndRegister(HardcoreAdditionsByDradario.id("revive_heart_loss"));
    public static final GameRule<Integer> APPLE_HEART_RESTORE = GameRuleBuilder.forInteger(1).range(0, 100).category(GameRuleCategory.PLAYER).buildAndRegister(HardcoreAdditionsByDradario.id("apple_heart_restore"));
    public static final GameRule<Boolean> ALLOW_BONUS_HEARTS = GameRuleBuilder.forBoolean(false).category(GameRuleCategory.PLAYER).buildAndRegister(HardcoreAdditionsByDradario.id("allow_bonus_hearts"));
    public static final GameRule<Boolean> PVP_HEART_LOSS = GameRuleBuilder.forBoolean(true).category(GameRuleCategory.PLAYER).buildAndRegister(HardcoreAdditionsByDradario.id("pvp_heart_loss"));
    /**
     * The heart-count rules are limited to 0..100 by range; PVP_HEART_STEAL defaults to 0, so PvP
     * kills restore nothing until it is raised.
     */
    public static final GameRule<Integer> PVP_HEART_STEAL = GameRuleBuilder.forInteger(0).range(0, 100).category(GameRuleCategory.PLAYER).buildAndRegister(HardcoreAdditionsByDradario.id("pvp_heart_steal"));

    /**
     * Hearts lost per player, where a negative value means bonus hearts. It is persisted and
     * copied on death so the count survives respawns and reloads.
     */
    public static final AttachmentType<Integer> HEARTS_LOST = AttachmentRegistry.create(HardcoreAdditionsByDradario.id("hearts_lost"), builder -> builder
            .persistent(Codec.INT)
            .copyOnDeath());
    /**
     * Set on each hardcore death to whether another player caused it; tryRevive removes it once
     * the revive has used it.
     */
    public static final AttachmentType<Boolean> LAST_DEATH_PVP = AttachmentRegistry.create(HardcoreAdditionsByDradario.id("last_death_pvp"), builder -> builder
            .persistent(Codec.BOOL)
            .copyOnDeath());

    private static final Identifier PENALTY_MODIFIER_ID = HardcoreAdditionsByDradario.id("revive_penalty");

    private HardcoreRevive() {
    }

    public static void init() {
        PayloadTypeRegistry.clientboundPlay().register(ReviveStatusPayload.TYPE, ReviveStatusPayload.STREAM_CODEC);

        // Always returns true, so it never cancels a death. It stores the PvP flag before sending,
        // because canRevive reads that flag through reviveCost and must already see a free PvP
        // revive.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            if (entity instanceof ServerPlayer player && isHardcore(player)) {
                player.setAttached(LAST_DEATH_PVP, damageSource.getEntity() instanceof Player attacker && attacker != player);
                ServerPlayNetworking.send(player, new ReviveStatusPayload(canRevive(player)));
            }
            return true;
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // The killer regains up to PVP_HEART_STEAL lost hearts only while PVP_HEART_LOSS is
            // on; with that rule off, nothing is stolen and the victim's next revive is free
            // instead.
            if (entity instanceof ServerPlayer victim && isHardcore(victim)
                    && damageSource.getEntity() instanceof ServerPlayer killer && killer != victim
                    && victim.level().getGameRules().get(PVP_HEART_LOSS)) {
                int stolen = grantHearts(killer, killer.level().getGameRules().get(PVP_HEART_STEAL));
                if (stolen > 0) {
                    killer.sendSystemMessage(Component.translatableWithFallback(
                            "hc-additions.steal.message",
                            "%s heart(s) stolen from %s. %s heart(s) of max health remain.",
                            stolen, victim.getDisplayName(), baseHearts(killer) - heartsLost(killer)
                    ).withStyle(ChatFormatting.GOLD));
                }
            }
        });

        // Rebuilds the modifier from the stored count and refreshes the client's revive flag,
        // which otherwise stays false after a reconnect.
        ServerPlayerEvents.JOIN.register(player -> {
            if (isHardcore(player)) {
                applyPenalty(player);
                ServerPlayNetworking.send(player, new ReviveStatusPayload(canRevive(player)));
            }
        });
    }

    /**
     * At least one heart must remain after paying. For example, 10 base hearts with 7 lost and a
     * cost of 2 leaves 1, so this returns true; with 8 lost it leaves 0, so it returns false.
     */
    public static boolean canRevive(ServerPlayer player) {
        return baseHearts(player) - heartsLost(player) - reviveCost(player) >= 1;
    }

    public static boolean tryRevive(ServerPlayer player) {
        if (!canRevive(player)) {
            return false;
        }
        // Both values depend on LAST_DEATH_PVP, so they must be read before it is removed; read
        // afterwards, a free PvP revive would be charged the full cost and shown the normal
        // message.
        boolean sparedByPvp = isFreePvpRevive(player);
        int cost = reviveCost(player);
        int lost = heartsLost(player) + cost;
        player.removeAttached(LAST_DEATH_PVP);
        player.setAttached(HEARTS_LOST, lost);
        applyPenalty(player);
        // Heals to the max health that applyPenalty just lowered.
        player.setHealth(player.getMaxHealth());
        if (sparedByPvp) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "hc-additions.spared.message",
                    "Your life has been spared, for now."
            ).withStyle(ChatFormatting.DARK_RED));
        } else {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "hc-additions.revive.message",
                    "%s heart(s) lost. %s heart(s) of max health remain.",
                    cost, baseHearts(player) - lost
            ).withStyle(ChatFormatting.DARK_RED));
        }
        return true;
    }

    public static void onEnchantedGoldenAppleEaten(ServerPlayer player) {
        if (!isHardcore(player)) {
            return;
        }
        int restored = grantHearts(player, player.level().getGameRules().get(APPLE_HEART_RESTORE));
        if (restored > 0) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "hc-additions.restore.message",
                    "%s heart(s) restored. %s heart(s) of max health remain.",
                    restored, baseHearts(player) - heartsLost(player)
            ).withStyle(ChatFormatting.GOLD));
        }
    }

    // Returns how many hearts were actually restored; 0 if the lost-heart count did not change.
    private static int grantHearts(ServerPlayer player, int amount) {
        int lost = heartsLost(player);
        int newLost = lost - amount;
        if (!player.level().getGameRules().get(ALLOW_BONUS_HEARTS)) {
            // Without bonus hearts the count cannot drop below 0, and a count that is already
            // negative cannot drop further. For example, lost 3 with amount 5 gives -2, clamped to
            // 0, returning 3; lost -1 with amount 1 gives -2, clamped back to -1, returning 0.
            newLost = Math.max(Math.min(0, lost), newLost);
        }
        // Skips the write and the caller's message when nothing changes, such as when amount is 0
        // or the count is already at the floor.
        if (newLost == lost) {
            return 0;
        }
        player.setAttached(HEARTS_LOST, newLost);
        applyPenalty(player);
        return lost - newLost;
    }

    private static boolean isHardcore(ServerPlayer player) {
        // Read from level data
        return player.level().getLevelData().isHardcore();
    }

    private static boolean isFreePvpRevive(ServerPlayer player) {
        // The rule is read when the revive happens, not at death time, so changing PVP_HEART_LOSS
        // in between changes the cost.
        return player.getAttachedOrElse(LAST_DEATH_PVP, false) && !player.level().getGameRules().get(PVP_HEART_LOSS);
    }

    // The next revive's cost: 0 after a PvP death while PvP heart loss is off, otherwise the
    // REVIVE_HEART_LOSS game rule.
    private static int reviveCost(ServerPlayer player) {
        return isFreePvpRevive(player) ? 0 : player.level().getGameRules().get(REVIVE_HEART_LOSS);
    }

    private static int heartsLost(ServerPlayer player) {
        return player.getAttachedOrElse(HEARTS_LOST, 0);
    }

    // Uses the base value, not the current max health, so the penalty modifier is not counted.
    private static int baseHearts(ServerPlayer player) {
        // The cast truncates odd health values, so a base of 21 gives 10 hearts.
        return (int) (player.getAttribute(Attributes.MAX_HEALTH).getBaseValue() / 2);
    }

    private static void applyPenalty(ServerPlayer player) {
        AttributeInstance maxHealth = player.getAttribute(Attributes.MAX_HEALTH);
        int lost = heartsLost(player);
        // Each lost heart removes 2 health, and a negative count adds health instead. A count of 0
        // removes the modifier rather than keeping a zero-valued one.
        if (lost != 0) {
            maxHealth.addOrReplacePermanentModifier(new AttributeModifier(PENALTY_MODIFIER_ID, -2.0 * lost, AttributeModifier.Operation.ADD_VALUE));
        } else {
            maxHealth.removeModifier(PENALTY_MODIFIER_ID);
        }
        // Clamps current health once max health has dropped; for example, 20 health with 3 hearts
        // lost becomes 14.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }
}
