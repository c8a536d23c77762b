package com.evvotra;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.TridentItem;

/**
 * The void trident; its damage, durability and components come from the properties in ModItems.
 */
public final class VoidTridentItem extends TridentItem {
    /**
     * All trident behaviour is inherited from TridentItem.
     */
    public VoidTridentItem(Item.Properties properties) {
        super(properties);
    }
}
