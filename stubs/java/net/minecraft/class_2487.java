package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's NbtCompound (class_2487): named values; a missing key reads as "", 0, false, an empty
 * list or an empty compound.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10582(String key, String value) { values.put(key, value); }
    public String method_10558(String key) { return values.get(key) instanceof String value ? value : ""; }
    public void method_25927(String key, UUID value) { values.put(key, value); }
    public UUID method_25926(String key) { return (UUID) values.get(key); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public int method_10550(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean value && value; }
    public void method_10566(String key, class_2520 element) { values.put(key, element); }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 value ? value : new class_2487(); }

    /** The list under key when its elements are of the given type (8 string, 10 compound), else an empty list. */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 list && list.holds(type) ? list : new class_2499();
    }
}
