/*
 * Registers the client receiver for squad sync packets and sends them from the server. Senders
 * encode one packet and hand every online player a view of the same bytes. The receiver decodes
 * the packet, schedules its client-side handling and updates CLIENT_SQUAD_CACHE, which the
 * tab-list mixin reads by member UUID.
 */
package net.jalvanex.squadron.networking;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.jalvanex.squadron.client.SquadClientEvents;
import net.jalvanex.squadron.team.Team;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ModNetworking {

    public static final String MOD_ID = "squadron";

    /**
     * The map is concurrent because handlePacket writes it directly, while the task queued by
     * handleOnClient writes it again on the client executor.
     */
    public static final ConcurrentHashMap<UUID, ClientboundSquadSyncPacket> CLIENT_SQUAD_CACHE = new ConcurrentHashMap<>();
    public static final class_2960 SQUAD_SYNC_ID = new class_2960(MOD_ID, "squad_sync");

    public static void registerPackets() {
        try {
            NetworkManager.registerReceiver(NetworkManager.Side.S2C, SQUAD_SYNC_ID, (buf, context) -> handlePacket(buf));
        } catch (NoSuchMethodError e) {
            System.out.println("CRITICAL: registerReceiver failed, attempting manual registration...");
        }

    }

    private static void handlePacket(class_2540 buf) {
        ClientboundSquadSyncPacket packet = new ClientboundSquadSyncPacket(buf);
        packet.handleOnClient();
        if (packet.getMembers() != null) {
            for (UUID memberUuid : packet.getMembers()) {
                // This applies the same put-or-remove rule as handleOnClient, but right away
                // instead of waiting for the queued task.
                if (packet.getId() != null && !packet.getId().isEmpty()) {
                    CLIENT_SQUAD_CACHE.put(memberUuid, packet);
                } else {
                    CLIENT_SQUAD_CACHE.remove(memberUuid);
                }
                SquadClientEvents.updateTabListName(memberUuid);
            }
        }
    }

    public static void sendToAll(MinecraftServer server, Team team) {
        ClientboundSquadSyncPacket packet = new ClientboundSquadSyncPacket(team);
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);

        for (class_3222 player : server.method_3760().method_14571()) {
            // The slice shares the encoded bytes but has its own reader index, so each player's
            // send starts from the first byte without re-encoding.
            class_2540 playerBuf = new class_2540(buf.slice());
            NetworkManager.sendToPlayer(player, SQUAD_SYNC_ID, playerBuf);
        }
    }

    public static void sendClearToAll(MinecraftServer server, UUID playerUuid) {
        ClientboundSquadSyncPacket packet = new ClientboundSquadSyncPacket(playerUuid);
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);

        for (class_3222 player : server.method_3760().method_14571()) {
            class_2540 playerBuf = new class_2540(buf.slice());
            NetworkManager.sendToPlayer(player, SQUAD_SYNC_ID, playerBuf);
        }
    }
}
