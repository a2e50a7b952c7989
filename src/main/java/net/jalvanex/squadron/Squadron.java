package net.jalvanex.squadron;

import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.registry.ReloadListenerRegistry;

import net.jalvanex.squadron.commands.SquadCommand;
import net.jalvanex.squadron.data.SquadLogoDataLoader;
import net.jalvanex.squadron.networking.ModNetworking;
import net.jalvanex.squadron.team.SquadEventHandler;
import net.jalvanex.squadron.team.Team;
import net.jalvanex.squadron.team.TeamManager;
import net.minecraft.class_3264;

/**
 * Common setup: admin settings, the /squad command, the logo preset loader and the game events.
 */
public final class Squadron {
    public static void init() {
        SquadCommand.loadAdminConfig();
        CommandRegistrationEvent.EVENT.register((dispatcher, registry, selection) -> SquadCommand.register(dispatcher));
        ReloadListenerRegistry.register(class_3264.field_14190, new SquadLogoDataLoader());
        SquadEventHandler.registerEvents();
        // Every saved squad is sent on each join, so the joining player, and everyone after a restart, sees the
        // squads that already exist.
        PlayerEvent.PLAYER_JOIN.register(player -> {
            for (Team team : TeamManager.get(player.method_51469()).getTeams().values()) {
                ModNetworking.sendToAll(player.field_13995, team);
            }
        });
    }
}
