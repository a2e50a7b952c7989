package net.jalvanex.squadron.client;

import java.util.UUID;

import net.jalvanex.squadron.networking.ClientboundSquadSyncPacket;
import net.jalvanex.squadron.networking.ModNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_640;

/**
 * Client-side squad display: tab-list refreshes and the name-tag text, both read from the client squad cache.
 */
public class SquadClientEvents {

    /**
     * Clears the player's tab-list name and sets it again from method_2971, which PlayerInfoMixin rebuilds from
     * the cache only while the name is null. Does nothing while no world is loaded.
     */
    public static void updateTabListName(UUID playerUuid) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.method_1562() == null) return;
        class_640 info = client.method_1562().method_2871(playerUuid);
        if (info != null) {
            info.method_2962(null);
            info.method_2962(info.method_2971());
        }
    }

    /**
     * The name-tag text, e.g. X [Red] Steve: the logo, then the prefix set with /squad modify prefix or else
     * [display name], in the squad color, then the player name in white. Null when the player has no squad.
     */
    public static class_2561 getSquadFormattedName(UUID playerUuid, String playerName) {
        ClientboundSquadSyncPacket squad = ModNetworking.CLIENT_SQUAD_CACHE.get(playerUuid);
        if (squad == null) return null;

        class_5250 name = class_2561.method_43470("");
        String tag = squad.getPrefixPattern().isEmpty() ? "[" + squad.getDisplayName() + "]" : squad.getPrefixPattern();
        if (!squad.getLogoChar().isEmpty()) {
            name.method_10852(getLogoText(squad));
            tag = " " + tag;
        }
        return name.method_10852(class_2561.method_43470(tag + " ").method_27696(squadColor(squad)))
                .method_10852(class_2561.method_43470(playerName).method_27692(class_124.field_1068));
    }

    /**
     * The squad's logo character in its preset's font and the squad color. The stored value is char|font, as
     * SquadLogoDataLoader writes it; a value without a font keeps the default one.
     */
    public static class_5250 getLogoText(ClientboundSquadSyncPacket squad) {
        String[] logo = squad.getLogoChar().split("\\|", 2);
        class_2583 style = squadColor(squad);
        if (logo.length > 1) style = style.method_27704(new class_2960(logo[1]));
        return class_2561.method_43470(logo[0]).method_27696(style);
    }

    private static class_2583 squadColor(ClientboundSquadSyncPacket squad) {
        return class_2583.field_24360.method_27703(class_5251.method_27717(squad.getColorHex()));
    }
}
