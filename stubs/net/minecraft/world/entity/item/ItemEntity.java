// Stand-in for Minecraft's ItemEntity: a stack lying in the world; despawning and pick-up delays are not stood in.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        this.item = item;
        snapTo(x, y, z, 0.0F, 0.0F);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setUnlimitedLifetime() {
    }

    /**
     * Ignored here; Minecraft's item waits that many ticks.
     */
    public void setPickUpDelay(int ticks) {
    }

    public void setDefaultPickUpDelay() {
    }
}
