// Stand-in for Minecraft's CraftingMenu: only what the mod calls; no slots or recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public abstract class CraftingMenu extends AbstractContainerMenu {
    protected CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
    }
}
