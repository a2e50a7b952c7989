package net.minecraft;

/**
 * Stand-in for Minecraft's ResourceType (class_3264): the server's data packs.
 */
public enum class_3264 {
    field_14190 // SERVER_DATA
}
