/*
 * Fabric common entry point that runs the shared Squadron.init setup when the mod initializes.
 */
package net.jalvanex.squadron.fabric;

import net.fabricmc.api.ModInitializer;
import net.jalvanex.squadron.Squadron;

public final class SquadronFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Squadron.init();
    }
}
