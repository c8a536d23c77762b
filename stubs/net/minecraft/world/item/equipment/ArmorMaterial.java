// Stand-in for Minecraft's ArmorMaterial: only what the mod calls.
package net.minecraft.world.item.equipment;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue, SoundEvent equipSound,
                            float toughness, float knockbackResistance, TagKey<Item> repairIngredient,
                            ResourceKey<EquipmentAsset> assetId) {
}
