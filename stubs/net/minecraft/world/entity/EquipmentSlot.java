// Stand-in for Minecraft's EquipmentSlot: only what the mod and the host call.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, HEAD, CHEST, LEGS, FEET }
