// Stand-in for Minecraft's MapColor: only what the mod calls.
package net.minecraft.world.level.material;

public record MapColor(int color) {
    public static final MapColor COLOR_PURPLE = new MapColor(0x7F3FB2);
}
