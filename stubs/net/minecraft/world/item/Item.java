// Stand-in for Minecraft's Item: only what the mod, the host and the tests call.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;

import org.jspecify.annotations.Nullable;

public class Item {
    protected final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /**
     * In this stub every setter but spawnEgg ignores its arguments, where Minecraft's
     * Item.Properties keep them as item components.
     */
    public static class Properties {
        @Nullable EntityType<?> spawnEggType;

        public Properties rarity(Rarity rarity) {
            return this;
        }

        public Properties durability(int durability) {
            return this;
        }

        public Properties attributes(ItemAttributeModifiers modifiers) {
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            spawnEggType = type;
            return this;
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return this;
        }

        public Properties spear(ToolMaterial material, float swingSeconds, float damageMultiplier, float delay,
                                float dismountTime, float dismountThreshold, float knockbackTime, float knockbackThreshold,
                                float damageTime, float damageThreshold) {
            return this;
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            return this;
        }
    }
}
