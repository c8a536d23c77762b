/*
 * Defines the mod's items and the shared tool and armor materials they are built from. All are
 * registered in a deferred register under the evvotra namespace, which ModBlocks also uses for its
 * block items. Every tool, weapon and armor piece is fire resistant. Both materials repair with
 * items in the void_crystal_repair tag.
 */
package com.evvotra;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.component.Weapon;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("evvotra");
    /**
     * The items in this tag come from its data file, not from code.
     */
    public static final TagKey<Item> VOID_CRYSTAL_REPAIR = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("evvotra", "void_crystal_repair")
    );

    /**
     * The arguments in order are: the blocks it cannot mine (the same set netherite cannot),
     * durability 8192, mining speed 10000, attack damage bonus 24 and enchantability 30.
     */
    public static final ToolMaterial VOID_MATERIAL = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            8192,
            10_000.0F,
            24.0F,
            30,
            VOID_CRYSTAL_REPAIR
    );

    public static final ResourceKey<EquipmentAsset> VOID_ARMOR_ASSET = ResourceKey.create(
            EquipmentAssets.ROOT_ID,
            Identifier.fromNamespaceAndPath("evvotra", "void_crystal")
    );
    /**
     * The durability of 100 is multiplied by each piece's factor, so boots get 13 × 100 = 1300.
     * The map gives defense points per slot, where BODY covers animal body armor. The remaining
     * values are enchantability 30, toughness 5 and knockback resistance 0.2.
     */
    public static final ArmorMaterial VOID_ARMOR_MATERIAL = new ArmorMaterial(
            100,
            Map.of(
                    ArmorType.BOOTS, 3,
                    ArmorType.LEGGINGS, 6,
                    ArmorType.CHESTPLATE, 8,
                    ArmorType.HELMET, 3,
                    ArmorType.BODY, 19
            ),
            30,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            5.0F,
            0.2F,
            VOID_CRYSTAL_REPAIR,
            VOID_ARMOR_ASSET
    );

    /**
     * The entity type is read inside the lambda, so it is looked up when the item is registered
     * and not when this class loads.
     */
    public static final DeferredItem<SpawnEggItem> DRAGON_SPAWN_EGG =
            ITEMS.registerItem("bonded_ender_dragon_spawn_egg", properties -> new SpawnEggItem(properties.spawnEgg(ModEntities.BONDED_DRAGON.get())));
    public static final DeferredItem<Item> GOLDEN_DANDELION =
            ITEMS.registerSimpleItem("golden_dandelion", properties -> properties.rarity(Rarity.RARE));

    /**
     * The 8 is added to the material's bonus of 24, and the attack speed becomes 4 - 2 = 2 attacks
     * per second.
     */
    public static final DeferredItem<Item> VOID_PICKAXE = ITEMS.registerSimpleItem(
            "void_pickaxe",
            properties -> properties.pickaxe(VOID_MATERIAL, 8.0F, -2.0F).fireResistant()
    );
    /**
     * The 30 is added to the material's bonus of 24. The -1.8 is applied to the base attack speed
     * of 4, giving 2.2 attacks per second.
     */
    public static final DeferredItem<Item> VOID_SWORD = ITEMS.registerSimpleItem(
            "void_sword",
            properties -> properties.sword(VOID_MATERIAL, 30.0F, -1.8F).fireResistant()
    );
    /**
     * Takes the vanilla trident's attributes and tool component, and its durability matches
     * VOID_MATERIAL's 8192. Weapon(1) spends one durability per hit.
     */
    public static final DeferredItem<VoidTridentItem> VOID_TRIDENT = ITEMS.registerItem(
            "void_trident",
            properties -> new VoidTridentItem(properties
                    .rarity(Rarity.EPIC)
                    .durability(8192)
                    .attributes(TridentItem.createAttributes())
                    .component(DataComponents.TOOL, TridentItem.createToolProperties())
                    .component(DataComponents.WEAPON, new Weapon(1))
                    .fireResistant()
            )
    );
    public static final DeferredItem<Item> VOID_SPEAR = ITEMS.registerSimpleItem(
            "void_spear",
            properties -> properties.spear(VOID_MATERIAL, 0.28F, 2.4F, 0.15F, 1.5F, 6.0F, 3.0F, 4.0F, 4.0F, 2.5F)
                    .rarity(Rarity.EPIC)
                    .fireResistant()
    );
    public static final DeferredItem<Item> VOID_HELMET = ITEMS.registerSimpleItem(
            "void_helmet",
            properties -> properties.humanoidArmor(VOID_ARMOR_MATERIAL, ArmorType.HELMET).fireResistant()
    );
    public static final DeferredItem<Item> VOID_CHESTPLATE = ITEMS.registerSimpleItem(
            "void_chestplate",
            properties -> properties.humanoidArmor(VOID_ARMOR_MATERIAL, ArmorType.CHESTPLATE).fireResistant()
    );
    public static final DeferredItem<Item> VOID_LEGGINGS = ITEMS.registerSimpleItem(
            "void_leggings",
            properties -> properties.humanoidArmor(VOID_ARMOR_MATERIAL, ArmorType.LEGGINGS).fireResistant()
    );
    public static final DeferredItem<Item> VOID_BOOTS = ITEMS.registerSimpleItem(
            "void_boots",
            properties -> properties.humanoidArmor(VOID_ARMOR_MATERIAL, ArmorType.BOOTS).fireResistant()
    );

    private ModItems() {
    }
}
