package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's World (class_1937): its side, its time in ticks and its server (null on the client).
 */
public class class_1937 {
    public final boolean field_9236;
    private final MinecraftServer server;
    /** Stand-in only: the level time, advanced by the game's ticks. */
    public long time;

    protected class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }

    public long method_8510() { return time; }
    public MinecraftServer method_8503() { return server; }
}
