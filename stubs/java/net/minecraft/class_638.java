package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ClientWorld (class_638): the players this client sees.
 */
public class class_638 extends class_1937 {
    public final List<class_1657> players = new ArrayList<>();

    public class_638() {
        super(null, true);
    }
}
