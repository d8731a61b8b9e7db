// Stand-in for Fabric API.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;

public record GameRuleBuilder<T>(T defaultValue) {
    public static GameRuleBuilder<Integer> forInteger(int defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) {
        return new GameRuleBuilder<>(defaultValue);
    }

    /**
     * Bounds are ignored here, whereas Fabric's range limits the rule's values.
     */
    public GameRuleBuilder<T> range(int min, int max) {
        return this;
    }

    public GameRuleBuilder<T> category(GameRuleCategory category) {
        return this;
    }

    public GameRule<T> buildAndRegister(Identifier id) {
        return new GameRule<>(defaultValue);
    }
}
