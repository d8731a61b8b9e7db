// Stand-in for Minecraft.
package net.minecraft;

public enum ChatFormatting {
    GOLD, DARK_RED
}
