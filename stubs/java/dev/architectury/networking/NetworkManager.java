package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Stand-in for Architectury's NetworkManager: a packet sent to the player of the game's own client goes straight
 * to the receiver that the client registered for its id; packets to other players go nowhere, as they have no
 * client here. The packet context is passed as null.
 */
public final class NetworkManager {
    public enum Side { S2C }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(class_2540 buf, Object context);
    }

    private static final Map<class_2960, NetworkReceiver> CLIENT_RECEIVERS = new HashMap<>();

    public static void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        CLIENT_RECEIVERS.put(id, receiver);
    }

    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
        NetworkReceiver receiver = CLIENT_RECEIVERS.get(id);
        if (player.local && receiver != null) receiver.receive(buf, null);
    }
}
