package net.minecraft;

/**
 * Stand-in for Minecraft's Profiler (class_3695); passed through only.
 */
public interface class_3695 {
}
