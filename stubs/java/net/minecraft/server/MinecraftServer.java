package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/**
 * Stand-in for Minecraft's server: its online players and its one world, the overworld, whose saved data lives
 * in the data folder of the world folder.
 */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld;

    public MinecraftServer(Path worldDir) {
        this.overworld = new class_3218(this, new class_26(worldDir.resolve("data")));
    }

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_30002() { return overworld; }
}
