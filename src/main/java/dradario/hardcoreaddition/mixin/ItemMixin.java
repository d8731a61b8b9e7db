/*
 * Hooks the start of Item.finishUsingItem so that a server-side player who finishes an enchanted
 * golden apple is passed to HardcoreRevive; the callback never cancels, so the normal eating still
 * runs afterwards.
 */
package dradario.hardcoreaddition.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dradario.hardcoreaddition.HardcoreRevive;

@Mixin(Item.class)
public abstract class ItemMixin {
    // The enchanted golden apple is a plain Item, so eating one ends here on the server.
    @Inject(method = "finishUsingItem", at = @At("HEAD"))
    private void hcAdditions$restoreHearts(ItemStack stack, Level level, LivingEntity entity, CallbackInfoReturnable<ItemStack> cir) {
        // At HEAD the stack is checked before eating shrinks it, because a last apple shrunk to
        // zero would already read as air; the pattern match also skips mobs and client-side
        // players.
        if (stack.is(Items.ENCHANTED_GOLDEN_APPLE) && entity instanceof ServerPlayer player) {
            HardcoreRevive.onEnchantedGoldenAppleEaten(player);
        }
    }
}
