/*
 * Client renderer hooks for player entities. One makes method_3921 return true for every player,
 * skipping its own logic. The other swaps the text argument of method_3926 for a squad-formatted
 * name. Other entity types pass through both hooks unchanged.
 */
package net.jalvanex.squadron.mixin.client;

import net.jalvanex.squadron.client.SquadClientEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_897.class)
public class EntityRendererMixin<T extends class_1297> {

    @Inject(method = "method_3921", at = @At("HEAD"), cancellable = true)
    private void squadron$forcePlayerNameTag(T entity, CallbackInfoReturnable<Boolean> cir) {
        if (entity instanceof class_1657) {

            cir.setReturnValue(true);
        }
    }

    @ModifyVariable(method = "method_3926", at = @At("HEAD"), argsOnly = true)
    private class_2561 squadron$modifyPlayerNameTag(class_2561 original, T entity) {
        if (entity instanceof class_1657 player) {
            // A null from SquadClientEvents means no squad styling applies, so the original text
            // is kept.
            class_2561 formattedName = SquadClientEvents.getSquadFormattedName(player.method_5667(), player.method_5820());
            if (formattedName != null) {
                return formattedName;
            }
        }
        return original;
    }
}
