/*
 * Carries one squad's state from server to client. It is built from a Team, as a clear message for
 * one player, or by decoding a buffer; encode and the buffer constructor must handle the same
 * fields in the same order. On the client, handleOnClient uses the id to decide whether each
 * listed member is cached with this packet or removed. It then refreshes their list entries.
 */
package net.jalvanex.squadron.networking;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.jalvanex.squadron.client.SquadClientEvents;
import net.jalvanex.squadron.team.Team;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;

public class ClientboundSquadSyncPacket {
    private final String id;
    private final String displayName;
    private final UUID leader;
    private final Set<UUID> members;
    private final String logoChar;
    private final int colorHex;
    private final String prefixPattern;

    /**
     * Null Team fields become empty strings, an empty member set or a random leader UUID, so
     * encode always has values to write. Members are copied into a new set.
     */
    public ClientboundSquadSyncPacket(Team team) {
        this.id = team.getId() != null ? team.getId() : "";
        this.displayName = team.getDisplayName() != null ? team.getDisplayName() : "";
        this.leader = team.getLeader() != null ? team.getLeader() : UUID.randomUUID();
        this.members = team.getMembers() != null ? new HashSet<>(team.getMembers()) : new HashSet<>();
        this.logoChar = team.getLogoChar() != null ? team.getLogoChar() : "";
        this.colorHex = team.getColorHex();
        this.prefixPattern = team.getPrefixPattern() != null ? team.getPrefixPattern() : "";
    }

    /**
     * The empty id is what marks this as a clear: the client removes the single listed player from
     * its squad cache.
     */
    public ClientboundSquadSyncPacket(UUID playerUuidToClear) {
        this.id = "";
        this.displayName = "";
        this.leader = playerUuidToClear;
        this.members = Set.of(playerUuidToClear);
        this.logoChar = "";
        this.colorHex = 0xFFFFFF;
        this.prefixPattern = "";
    }

    public ClientboundSquadSyncPacket(class_2540 buf) {
        this.id = buf.method_19772();
        this.displayName = buf.method_19772();
        this.leader = buf.method_10790();

        // The member count is a varint that encode writes before the UUIDs. Reading fields in any
        // other order than encode writes them would misalign every later field.
        int memberCount = buf.method_10816();
        this.members = new HashSet<>();
        for (int i = 0; i < memberCount; i++) {
            this.members.add(buf.method_10790());
        }

        this.logoChar = buf.method_19772();
        this.colorHex = buf.readInt();
        this.prefixPattern = buf.method_19772();
    }

    public void encode(class_2540 buf) {
        buf.method_10814(this.id != null ? this.id : "");
        buf.method_10814(this.displayName != null ? this.displayName : "");
        buf.method_10797(this.leader != null ? this.leader : UUID.randomUUID());

        buf.method_10804(this.members != null ? this.members.size() : 0);
        if (this.members != null) {
            for (UUID member : this.members) {
                buf.method_10797(member);
            }
        }

        buf.method_10814(this.logoChar != null ? this.logoChar : "");
        buf.writeInt(this.colorHex);
        buf.method_10814(this.prefixPattern != null ? this.prefixPattern : "");
    }

    public void handleOnClient() {
        // The work is queued onto the client's main executor, so cache writes and list updates run
        // there rather than on the caller's thread.
        class_310.method_1551().execute(() -> {
            if (this.members == null) return;

            for (UUID memberUuid : this.members) {
                if (this.id != null && !this.id.isEmpty()) {
                    ModNetworking.CLIENT_SQUAD_CACHE.put(memberUuid, this);
                } else {
                    ModNetworking.CLIENT_SQUAD_CACHE.remove(memberUuid);
                }

                SquadClientEvents.updateTabListName(memberUuid);
            }

            // This step runs only while a world is loaded. Each member found in the connection's
            // player list has its method_2971 result stored back through method_2962, so the value
            // PlayerInfoMixin builds from the updated cache is kept.
            if (class_310.method_1551().field_1687 != null) {
                class_634 connection = class_310.method_1551().method_1562();
                if (connection != null) {
                    for (UUID memberUuid : this.members) {
                        class_640 info = connection.method_2871(memberUuid);
                        if (info != null) {
                            info.method_2962(info.method_2971());
                        }
                    }
                }
            }
        });
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public UUID getLeader() { return leader; }
    public Set<UUID> getMembers() { return members; }
    public String getLogoChar() { return logoChar; }
    public int getColorHex() { return colorHex; }
    public String getPrefixPattern() { return prefixPattern; }
}
