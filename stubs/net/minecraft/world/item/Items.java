// Stand-in for Minecraft.
package net.minecraft.world.item;

public final class Items {
    public static final Item ENCHANTED_GOLDEN_APPLE = new Item();
}
