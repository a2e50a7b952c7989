package net.minecraft;

import java.io.IOException;

/**
 * Stand-in for Minecraft's ResourceReloader (class_3302): run at start and again on each data reload.
 */
public interface class_3302 {
    /** Stand-in only: reads what it needs from the resources and applies it. */
    void reload(class_3300 resources, class_3695 profiler) throws IOException;
}
