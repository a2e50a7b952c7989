/*
 * Adds a squad prefix to player-list names on the client. After method_2971 returns, a null
 * display name is replaced by the cached squad's logo, its bracketed name in the squad color and
 * the profile name. A non-null name set elsewhere is left as is.
 */
package net.jalvanex.squadron.mixin.client;

import com.mojang.authlib.GameProfile;

import net.jalvanex.squadron.client.SquadClientEvents;
import net.jalvanex.squadron.networking.ClientboundSquadSyncPacket;
import net.jalvanex.squadron.networking.ModNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_640.class)
public abstract class PlayerInfoMixin {

    @Shadow
    public abstract GameProfile method_2966();

    @Inject(method = "method_2971", at = @At("RETURN"), cancellable = true)
    private void appendSquadToTabList(CallbackInfoReturnable<class_2561> cir) {
        class_2561 currentDisplayName = cir.getReturnValue();

        if (currentDisplayName == null) {
            // The cache is keyed by member UUID and filled from squad sync packets; a miss leaves
            // the null result in place.
            ClientboundSquadSyncPacket squad = ModNetworking.CLIENT_SQUAD_CACHE.get(this.method_2966().getId());

            // Squads with an empty logo get no prefix at all, even if they have a name and color.
            if (squad != null && !squad.getLogoChar().isEmpty()) {
                // The stored logo is char|font: only the character shows, in its font.
                class_5250 prefix = class_2561.method_43470("").method_10852(SquadClientEvents.getLogoText(squad))
                        .method_10852(class_2561.method_43470(" [" + squad.getDisplayName() + "] ")
                        .method_27696(class_2583.field_24360.method_27703(class_5251.method_27717(squad.getColorHex()))));

                // With logo "A", name "Red" and color 0xFF0000 this gives "A [Red] Steve", with "
                // [Red] " in red and the profile name in field_1068 formatting.
                cir.setReturnValue(prefix.method_10852(class_2561.method_43470(this.method_2966().getName())
                        .method_27692(class_124.field_1068)));
            }
        }
    }
}
