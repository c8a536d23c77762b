// Stand-in for Minecraft's TridentItem: only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }

    public static ItemAttributeModifiers createAttributes() {
        // This stub returns empty modifiers; Minecraft's gives trident attack damage and attack
        // speed.
        return new ItemAttributeModifiers();
    }

    public static Tool createToolProperties() {
        return new Tool();
    }
}
