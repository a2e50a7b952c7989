package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command (a player, or the console when
 * player is null) and at what permission level. Feedback prints as "[name] text", errors as "[name] ERROR: text".
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(MinecraftServer server, class_3222 player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    private String name() { return player != null ? player.method_5820() : "Console"; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public MinecraftServer method_9211() { return server; }
    public boolean method_9259(int level) { return permissionLevel >= level; }

    public void method_9213(class_2561 message) {
        System.out.println("[" + name() + "] ERROR: " + message.getString());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[" + name() + "] " + feedback.get().getString());
    }
}
