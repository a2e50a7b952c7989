package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's PlayerEntity (class_1657); the client world holds these.
 */
public class class_1657 extends class_1297 {
    public class_1657(UUID uuid, String name) {
        super(uuid, name);
    }
}
