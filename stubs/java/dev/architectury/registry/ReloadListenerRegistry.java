package dev.architectury.registry;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;
import net.minecraft.class_3302;

/**
 * Stand-in for Architectury's ReloadListenerRegistry: the reload listeners of each resource type.
 */
public final class ReloadListenerRegistry {
    private static final Map<class_3264, List<class_3302>> LISTENERS = new EnumMap<>(class_3264.class);

    public static void register(class_3264 type, class_3302 listener) {
        LISTENERS.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
    }

    /** Stand-in only: the listeners of a type, for the game that runs the reload. */
    public static List<class_3302> listeners(class_3264 type) { return LISTENERS.getOrDefault(type, List.of()); }
}
