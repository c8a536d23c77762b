// Stand-in for Minecraft's EntitySpawnReason: only what the mod and the host call.
package net.minecraft.world.entity;

public enum EntitySpawnReason { TRIGGERED, MOB_SUMMONED, SPAWN_EGG }
