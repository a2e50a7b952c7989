package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayerEntity (class_3222): an online player, with the offline-mode UUID of its
 * name. Messages sent to it print as "[name] text".
 */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    /** Stand-in only: true for the player of the game's own client, the one that receives packets. */
    public final boolean local;

    public class_3222(MinecraftServer server, String name, boolean local) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.field_13995 = server;
        this.local = local;
    }

    public class_3218 method_51469() { return field_13995.method_30002(); }

    public void method_43496(class_2561 message) {
        System.out.println("[" + method_5820() + "] " + message.getString());
    }
}
