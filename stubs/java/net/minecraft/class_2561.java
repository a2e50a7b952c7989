package net.minecraft;

/**
 * Stand-in for Minecraft's Text (class_2561).
 */
public interface class_2561 {
    static class_5250 method_43470(String text) { return new class_5250(text); }

    /** Stand-in only: the plain text, as a chat line shows it. */
    String getString();

    /** Stand-in only: the text with its colours and fonts, each change of style written as {#rrggbb,font}. */
    String toStyledString();
}
