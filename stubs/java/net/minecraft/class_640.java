package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's PlayerListEntry (class_640): one line of the tab list; a null display name shows the
 * plain player name.
 */
public class class_640 {
    private final GameProfile profile;
    private class_2561 displayName;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() { return profile; }
    public class_2561 method_2971() { return displayName; }
    public void method_2962(class_2561 displayName) { this.displayName = displayName; }
}
