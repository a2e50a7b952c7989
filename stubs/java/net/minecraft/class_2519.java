package net.minecraft;

/**
 * Stand-in for Minecraft's NbtString (class_2519).
 */
public final class class_2519 implements class_2520 {
    final String value;

    /**
     * Unlike Minecraft, null is accepted here.
     */
    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) { return new class_2519(value); }
}
