/*
 * Holds one squad's state: its id, name, leader, member UUIDs, cosmetic settings, pvp flag and a
 * single pending vote. save and load write and read every field except the vote fields to a
 * class_2487 tag under fixed keys, so any vote in progress is lost when the data is reloaded. The
 * member set and the ballot sets are returned as live sets, so callers change them directly.
 */
package net.jalvanex.squadron.team;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public class Team {
    /**
     * The id is final because TeamManager uses it as the key in both of its maps and in the saved
     * data.
     */
    private final String id;
    private String displayName;
    private UUID leader;
    /**
     * The constructor adds the leader to this set. setLeader does not change membership, so
     * callers must keep the leader among the members.
     */
    private final Set<UUID> members = new HashSet<>();

    private String logoChar = "";
    private int colorHex = 0xFFFFFF;

    private boolean pvpEnabled = false;

    private boolean showChatPrefix = true;

    public Team(String id, String displayName, UUID leader) {
        this.id = id;
        this.displayName = displayName;
        this.leader = leader;
        this.members.add(leader);
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public UUID getLeader() { return leader; }
    public void setLeader(UUID leader) { this.leader = leader; }
    public Set<UUID> getMembers() { return members; }

    public String getLogoChar() { return logoChar; }
    public void setLogoChar(String logoChar) { this.logoChar = logoChar; }
    public int getColorHex() { return colorHex; }
    public void setColorHex(int colorHex) { this.colorHex = colorHex; }

    public boolean isPvpEnabled() { return pvpEnabled; }
    public void setPvpEnabled(boolean pvpEnabled) { this.pvpEnabled = pvpEnabled; }

    public boolean isShowChatPrefix() { return showChatPrefix; }
    public void setShowChatPrefix(boolean showChatPrefix) { this.showChatPrefix = showChatPrefix; }

    private String prefixPattern = "";

    public String getPrefixPattern() { return prefixPattern; }
    public void setPrefixPattern(String pattern) { this.prefixPattern = pattern; }

    public class_2487 save(class_2487 tag) {
        tag.method_10582("Id", id);
        tag.method_10582("DisplayName", displayName);
        tag.method_25927("Leader", leader);
        // A null logo or prefix is written as "" so the tag never receives a null string.
        tag.method_10582("LogoChar", logoChar != null ? logoChar : "");
        tag.method_10569("ColorHex", colorHex);
        tag.method_10556("PvpEnabled", pvpEnabled);
        tag.method_10556("ShowChatPrefix", showChatPrefix);
        tag.method_10582("Prefix", prefixPattern != null ? prefixPattern : "");

        // Members are stored as UUID strings. load parses them back with UUID.fromString, which
        // throws on a malformed entry.
        class_2499 memberList = new class_2499();
        for (UUID member : members) {
            memberList.add(class_2519.method_23256(member.toString()));
        }
        tag.method_10566("Members", memberList);
        return tag;
    }

    public static Team load(class_2487 tag) {
        // The constructor already adds the leader, and the loaded member list is added to the same
        // set, so the duplicate leader entry collapses.
        Team team = new Team(tag.method_10558("Id"), tag.method_10558("DisplayName"), tag.method_25926("Leader"));
        team.setLogoChar(tag.method_10558("LogoChar"));
        team.setColorHex(tag.method_10550("ColorHex"));
        team.setPrefixPattern(tag.method_10558("Prefix"));
        team.setPvpEnabled(tag.method_10577("PvpEnabled"));
        team.setShowChatPrefix(tag.method_10577("ShowChatPrefix"));
        class_2499 memberList = tag.method_10554("Members", 8);
        for (int i = 0; i < memberList.size(); i++) {
            team.members.add(UUID.fromString(memberList.method_10608(i)));
        }
        return team;
    }

    /**
     * This holds the state passed to the last startVote call. clearVote leaves it unchanged.
     */
    private boolean activeVoteTargetState = false;
    private long voteEndTime = 0;
    private final Set<UUID> votedYes = new HashSet<>();
    private final Set<UUID> votedNo = new HashSet<>();

    /**
     * A vote counts as active only before its deadline. After the deadline, voteEndTime stays
     * nonzero until clearVote runs, and the tick handler relies on that to find finished votes.
     */
    public boolean isVoteActive() { return System.currentTimeMillis() < voteEndTime; }
    public long getVoteEndTime() { return voteEndTime; }

    /**
     * Starting a vote discards the ballots from any earlier vote.
     */
    public void startVote(boolean targetState) {
        this.activeVoteTargetState = targetState;
        // The vote lasts 30 seconds: a vote started at 5000 ms ends at 35000 ms.
        this.voteEndTime = System.currentTimeMillis() + 30000;
        votedYes.clear();
        votedNo.clear();
    }

    public void clearVote() {
        this.voteEndTime = 0;
        votedYes.clear();
        votedNo.clear();
    }

    public boolean getActiveVoteTargetState() { return activeVoteTargetState; }
    public Set<UUID> getVotedYes() { return votedYes; }
    public Set<UUID> getVotedNo() { return votedNo; }
}
