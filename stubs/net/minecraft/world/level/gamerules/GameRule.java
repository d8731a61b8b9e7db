// Stand-in for Minecraft.
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
    final T defaultValue;

    public GameRule(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
