// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class AttributeInstance {
    private final Map<Identifier, AttributeModifier> modifiers = new HashMap<>();

    public double getBaseValue() {
        // The base value is fixed here, whereas Minecraft's base value can be set.
        return 20;
    }

    public double getValue() {
        return getBaseValue() + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }
}
