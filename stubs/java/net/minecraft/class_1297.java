package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's Entity (intermediary class_1297): an id and a name.
 */
public class class_1297 {
    private final UUID uuid;
    private final String name;

    public class_1297(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID method_5667() { return uuid; }
    public String method_5820() { return name; }
}
