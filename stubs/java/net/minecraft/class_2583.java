package net.minecraft;

/**
 * Stand-in for Minecraft's Style (class_2583): a colour and a font, each unset when null.
 */
public record class_2583(class_5251 color, class_2960 font) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_27703(class_5251 color) { return new class_2583(color, font); }
    public class_2583 method_27704(class_2960 font) { return new class_2583(color, font); }

    class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, font != null ? font : parent.font);
    }

    @Override
    public String toString() { return "{" + (color != null ? color : "") + (font != null ? "," + font : "") + "}"; }
}
