/*
 * Keeps every team in one class_18 instance, which get fetches from storage reached through
 * level.method_8503().method_30002(). teams maps each id to its Team, and playerTeamMap maps each
 * member to a team id. The two maps must agree, so createTeam, disbandTeam and joinTeam update
 * both. Every method that changes teams or membership also calls method_80. Invites live only in
 * memory, expire after 60 seconds and are not saved. Loading rebuilds playerTeamMap from each
 * saved team's member list.
 */
package net.jalvanex.squadron.team;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class TeamManager extends class_18 {

    private static final String DATA_NAME = "squadron_teams";

    private final Map<String, Team> teams = new HashMap<>();
    private final Map<UUID, String> playerTeamMap = new HashMap<>();
    /**
     * A concurrent map is used here, and per player as well, so invites can be added and checked
     * without extra locking.
     */
    private final Map<UUID, Map<String, Instant>> pendingInvites = new ConcurrentHashMap<>();

    private static final long INVITE_EXPIRATION_SECONDS = 60;

    public static TeamManager get(class_3218 level) {
        return level.method_8503().method_30002().method_17983().method_17924(
                TeamManager::load,
                TeamManager::new,
                DATA_NAME
        );
    }

    public Map<String, Team> getTeams() {
        return teams;
    }

    public Team createTeam(String id, String displayName, UUID leaderUUID) {
        // If the id is taken or the leader already belongs to a team, the method returns null and
        // changes nothing.
        if (teams.containsKey(id) || playerTeamMap.containsKey(leaderUUID)) {
            return null;
        }
        Team newTeam = new Team(id, displayName, leaderUUID);
        teams.put(id, newTeam);
        playerTeamMap.put(leaderUUID, id);
        method_80();
        return newTeam;
    }

    public Team getTeam(String id) {
        return teams.get(id);
    }

    public Team getPlayerTeam(UUID playerUUID) {
        String teamId = playerTeamMap.get(playerUUID);
        if (teamId != null) {
            return teams.get(teamId);
        }
        return null;
    }

    /**
     * An unknown id does nothing and skips method_80.
     */
    public void disbandTeam(String id) {
        Team team = teams.remove(id);
        if (team != null) {
            for (UUID member : team.getMembers()) {
                playerTeamMap.remove(member);
            }
            method_80();
        }
    }

    public void invitePlayer(UUID targetPlayer, String squadId) {
        // Inviting again to the same squad replaces the expiry, which restarts the 60-second
        // window.
        pendingInvites.computeIfAbsent(targetPlayer, k -> new ConcurrentHashMap<>())
                .put(squadId, Instant.now().plusSeconds(INVITE_EXPIRATION_SECONDS));
    }

    public boolean hasValidInvite(UUID playerUUID, String squadId) {
        Map<String, Instant> playerInvites = pendingInvites.get(playerUUID);
        if (playerInvites == null) return false;

        Instant expiry = playerInvites.get(squadId);
        if (expiry == null) return false;

        // Expired invites are removed only when checked. Because isAfter is strict, an invite
        // checked at exactly its expiry instant is still valid.
        if (Instant.now().isAfter(expiry)) {
            playerInvites.remove(squadId);
            return false;
        }
        return true;
    }

    public void clearInvite(UUID playerUUID, String squadId) {
        Map<String, Instant> playerInvites = pendingInvites.get(playerUUID);
        if (playerInvites != null) {
            playerInvites.remove(squadId);
        }
    }

    public boolean joinTeam(String squadId, UUID playerUUID) {
        Team team = teams.get(squadId);
        // The player must not be in any team yet. The invite is not checked here, so callers use
        // hasValidInvite first.
        if (team == null || playerTeamMap.containsKey(playerUUID)) return false;

        team.getMembers().add(playerUUID);
        playerTeamMap.put(playerUUID, squadId);
        clearInvite(playerUUID, squadId);
        method_80();
        return true;
    }

    /**
     * The new leader must already be a member. The old leader stays in the team.
     */
    public boolean transferOwnership(String squadId, UUID newLeaderUUID) {
        Team team = teams.get(squadId);
        if (team != null && team.getMembers().contains(newLeaderUUID)) {
            team.setLeader(newLeaderUUID);
            method_80();
            return true;
        }
        return false;
    }

    /**
     * Only the lookup entry is removed; the Team's member set is untouched. Because loading
     * rebuilds lookups from member sets, the player must also be removed from Team.getMembers().
     */
    public void removePlayerFromMap(UUID playerUUID) {
        playerTeamMap.remove(playerUUID);
        method_80();
    }

    public TeamManager() {
    }

    /**
     * If a UUID appears in two saved teams, the team later in the list wins in playerTeamMap.
     */
    private TeamManager(class_2487 tag) {
        class_2499 teamList = tag.method_10554("Teams", 10);
        for (int i = 0; i < teamList.size(); i++) {
            class_2487 teamTag = teamList.method_10602(i);
            Team team = Team.load(teamTag);
            teams.put(team.getId(), team);
            for (UUID member : team.getMembers()) {
                playerTeamMap.put(member, team.getId());
            }
        }
    }

    /**
     * Writes the save output of every team as a list under "Teams", which the private constructor
     * reads back.
     */
    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2499 teamList = new class_2499();
        for (Team team : teams.values()) {
            teamList.add(team.save(new class_2487()));
        }
        tag.method_10566("Teams", teamList);
        return tag;
    }

    public static TeamManager load(class_2487 tag) {
        return new TeamManager(tag);
    }
}
