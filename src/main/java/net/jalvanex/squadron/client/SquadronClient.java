package net.jalvanex.squadron.client;

import net.jalvanex.squadron.networking.ModNetworking;

/**
 * Client-only setup: the receiver of the squad sync packets.
 */
public final class SquadronClient {
    public static void init() {
        ModNetworking.registerPackets();
    }
}
