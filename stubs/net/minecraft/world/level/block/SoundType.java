// Stand-in for Minecraft's SoundType: only what the mod calls.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType AMETHYST = new SoundType("amethyst");
}
