// Stand-in for Minecraft's EquipmentAsset: only a type for equipment asset keys.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
