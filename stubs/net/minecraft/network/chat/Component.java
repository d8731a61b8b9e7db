// Stand-in for Minecraft: text only, untranslated, so the fallback shows.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String getString) {
    // Component arguments format through toString.
    public static Component translatableWithFallback(String key, String fallback, Object... args) {
        return new Component(String.format(fallback, args));
    }

    public Component withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String toString() {
        return getString;
    }
}
