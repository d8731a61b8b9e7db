// Stand-in for Minecraft: a level is its own level data.
package net.minecraft.world.level;

import net.minecraft.world.level.gamerules.GameRules;

public record Level(boolean isHardcore, GameRules getGameRules) {
    public Level(boolean isHardcore) {
        this(isHardcore, new GameRules());
    }

    public Level getLevelData() {
        return this;
    }
}
