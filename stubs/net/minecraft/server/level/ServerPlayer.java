// Stand-in for Minecraft, with Fabric's attachments.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<String> chat = new ArrayList<>();
    private final Level level;
    private final String name;
    private final AttributeInstance maxHealth = new AttributeInstance();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private float health = 20;

    public ServerPlayer(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public Level level() {
        return level;
    }

    public Component getDisplayName() {
        return new Component(name);
    }

    /**
     * Any attribute gives the max-health instance here, whereas Minecraft looks up the one asked
     * for.
     */
    public AttributeInstance getAttribute(Attributes attribute) {
        return maxHealth;
    }

    public float getMaxHealth() {
        return (float) maxHealth.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    // As the game does, death events fire when health runs out.
    public void hurt(DamageSource source, float amount) {
        // Health can go below zero and a dead player can die again here, whereas Minecraft ignores
        // damage to a dying entity.
        health -= amount;
        if (health <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.stream().allMatch(l -> l.allowDeath(this, source, amount))) {
            ServerLivingEntityEvents.AFTER_DEATH.forEach(l -> l.accept(this, source));
        }
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
    }

    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return (A) attachments.getOrDefault(type, defaultValue);
    }

    public <A> void setAttached(AttachmentType<A> type, A value) {
        attachments.put(type, value);
    }

    public <A> void removeAttached(AttachmentType<A> type) {
        attachments.remove(type);
    }
}
