package net.minecraft;

/**
 * Stand-in for Minecraft's Identifier (class_2960): namespace:path.
 */
public record class_2960(String namespace, String path) {
    /** Reads "namespace:path"; without a colon the namespace is minecraft. */
    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
