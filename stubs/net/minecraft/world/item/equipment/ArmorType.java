// Stand-in for Minecraft's ArmorType: only what the mod calls.
package net.minecraft.world.item.equipment;

public enum ArmorType { HELMET, CHESTPLATE, LEGGINGS, BOOTS, BODY }
