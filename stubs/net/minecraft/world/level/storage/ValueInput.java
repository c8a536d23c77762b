// Stand-in for Minecraft's ValueInput: only what the mod calls.
package net.minecraft.world.level.storage;

public interface ValueInput {
    int getIntOr(String key, int fallback);

    boolean getBooleanOr(String key, boolean fallback);
}
