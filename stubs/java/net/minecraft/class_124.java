package net.minecraft;

/**
 * Stand-in for Minecraft's Formatting (class_124): the chat colours the mod uses.
 */
public enum class_124 {
    field_1054(0xFFFF55), // YELLOW
    field_1060(0x55FF55), // GREEN
    field_1061(0xFF5555), // RED
    field_1065(0xFFAA00), // GOLD
    field_1068(0xFFFFFF), // WHITE
    field_1075(0x55FFFF), // AQUA
    field_1080(0xAAAAAA); // GRAY

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
