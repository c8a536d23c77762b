// Stand-in for Minecraft's BossEvent: only what the mod calls.
package net.minecraft.world;

public abstract class BossEvent {
    public enum BossBarColor { PURPLE }

    public enum BossBarOverlay { PROGRESS }
}
