package net.minecraft;

/**
 * Stand-in for Minecraft's EntityRenderer (class_897): draws an entity's name label by printing
 * "nametag name: label" with its colours. Like the game's base renderer, it shows no label for an entity without
 * a custom name, so players get none unless a mixin says otherwise.
 */
public class class_897<T extends class_1297> {
    public boolean method_3921(T entity) { return false; }

    public void method_3926(T entity, class_2561 text) {
        System.out.println("nametag " + entity.method_5820() + ": " + text.toStyledString());
    }
}
