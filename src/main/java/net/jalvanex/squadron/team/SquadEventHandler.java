/*
 * Registers two server-side handlers. The first blocks attacks between two players on the same
 * team when that team's pvp flag is off, unless the admin FORCE_PVP flag is set. The second runs
 * after a level ticks and passes every team whose vote deadline has passed to
 * SquadCommand.checkVoteCompletion. Both handlers read team state through TeamManager.get.
 */
package net.jalvanex.squadron.team;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;

import net.jalvanex.squadron.commands.SquadCommand;
import net.minecraft.class_3222;

public class SquadEventHandler {

    public static void registerEvents() {
        PlayerEvent.ATTACK_ENTITY.register((player, worldObj, targetEntity, hand, entityHitResult) -> {
            // Only hits where both the attacker and the target are class_3222 and
            // worldObj.field_9236 is false are checked. Every other hit falls through to pass.
            if (!worldObj.field_9236 && player instanceof class_3222 attacker && targetEntity instanceof class_3222 victim) {

                TeamManager manager = TeamManager.get(attacker.method_51469());
                Team attackerTeam = manager.getPlayerTeam(attacker.method_5667());
                Team victimTeam = manager.getPlayerTeam(victim.method_5667());

                // Teams are compared by id. A player with no team is never blocked.
                if (attackerTeam != null && victimTeam != null && attackerTeam.getId().equals(victimTeam.getId())) {

                    // FORCE_PVP is checked before the team flag, so it overrides every team's own
                    // setting.
                    if (SquadCommand.AdminConfigManager.FORCE_PVP) {
                        return EventResult.pass();
                    }

                    if (!attackerTeam.isPvpEnabled()) {
                        // interruptFalse cancels the attack, while pass leaves the decision to any
                        // other handlers.
                        return EventResult.interruptFalse();
                    }
                }
            }


            return EventResult.pass();
        });
        TickEvent.SERVER_LEVEL_POST.register((level) -> {
            // Runs on every 20th tick of this level's time, so a vote can close up to 20 ticks
            // after its deadline. A vote whose deadline has passed is checked until clearVote
            // sets its end time to 0.
            if (level.method_8510() % 20L == 0L) {
                TeamManager manager = TeamManager.get(level);

                for (Team team : manager.getTeams().values()) {
                    // A voteEndTime of 0 means no vote is running. The deadline is wall-clock
                    // milliseconds rather than ticks: a vote started at 1000000 ms is handed on at
                    // the first checked tick at or after 1030000 ms.
                    if (team.getVoteEndTime() != 0 && System.currentTimeMillis() >= team.getVoteEndTime()) {
                        SquadCommand.checkVoteCompletion(level.method_8503(), manager, team);
                    }
                }
            }
        });
    }
}
