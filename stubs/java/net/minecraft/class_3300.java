package net.minecraft;

import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for Minecraft's ResourceManager (class_3300): the folders a data reload reads, the mod's own
 * resources first, then each data pack.
 */
public record class_3300(List<Path> roots) {
}
