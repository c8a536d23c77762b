// Stand-in for Minecraft's SoundEvent: a name; sounds are recorded on the level, not played.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
