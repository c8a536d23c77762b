// Stand-in for Minecraft's GameType: only what the host and the tests call.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, SPECTATOR }
