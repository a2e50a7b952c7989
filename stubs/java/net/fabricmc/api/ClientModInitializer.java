package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's ClientModInitializer: a "client" entrypoint of fabric.mod.json.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
