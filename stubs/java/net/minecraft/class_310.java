package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient (class_310): the game's one client, with its world and its connection,
 * both null until its player joins. The stand-in game has one thread, so tasks run at once.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    /** Stand-in only: the connection's handler that method_1562 returns. */
    public class_634 networkHandler;

    public static class_310 method_1551() { return INSTANCE; }

    public void execute(Runnable task) { task.run(); }

    public class_634 method_1562() { return networkHandler; }
}
