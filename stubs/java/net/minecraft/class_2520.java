package net.minecraft;

import java.io.Serializable;

/**
 * Stand-in for Minecraft's NbtElement (class_2520), the type of every NBT value.
 */
public interface class_2520 extends Serializable {
}
