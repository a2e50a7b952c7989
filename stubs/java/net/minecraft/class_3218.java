package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerWorld (class_3218): a server level with its saved data.
 */
public class class_3218 extends class_1937 {
    private final class_26 stateManager;

    public class_3218(MinecraftServer server, class_26 stateManager) {
        super(server, false);
        this.stateManager = stateManager;
    }

    public class_26 method_17983() { return stateManager; }
}
