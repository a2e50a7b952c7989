package net.minecraft;

/**
 * Stand-in for Minecraft's TextColor (class_5251): an RGB colour, written #rrggbb.
 */
public record class_5251(int rgb) {
    public static class_5251 method_27717(int rgb) { return new class_5251(rgb & 0xFFFFFF); }

    @Override
    public String toString() { return String.format("#%06x", rgb); }
}
