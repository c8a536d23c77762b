// Stand-in for Mojang's InputConstants: only what the mod calls (GLFW key codes).
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_R = 82;
    public static final int KEY_X = 88;
    public static final int KEY_Z = 90;
    public static final int KEY_Y = 89;
    public static final int KEY_G = 71;
    public static final int KEY_TAB = 258;
    public static final int KEY_SPACE = 32;
    public static final int KEY_LALT = 342;

    public enum Type { KEYSYM }
}
