/*
 * Fabric client entry point; when the client side initializes it delegates all setup to
 * SquadronClient.init.
 */
package net.jalvanex.squadron.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.jalvanex.squadron.client.SquadronClient;

public final class SquadronFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SquadronClient.init();
    }
}
