// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

/**
 * Only a LivingEntity can be the source here, whereas Minecraft's getEntity returns any Entity.
 */
public record DamageSource(LivingEntity getEntity) {
}
