// Stand-in for Minecraft.
package net.minecraft.server;

public abstract class MinecraftServer {
    public abstract boolean isHardcore();
}
