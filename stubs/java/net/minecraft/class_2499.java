package net.minecraft;

import java.util.ArrayList;

/**
 * Stand-in for Minecraft's NbtList (class_2499).
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    /**
     * Out-of-range index throws here; Minecraft returns an empty value.
     */
    public class_2487 method_10602(int index) { return get(index) instanceof class_2487 value ? value : new class_2487(); }
    public String method_10608(int index) { return get(index) instanceof class_2519 value ? value.value : ""; }

    boolean holds(int type) {
        return isEmpty() || (type == 8 ? get(0) instanceof class_2519 : type == 10 && get(0) instanceof class_2487);
    }
}
