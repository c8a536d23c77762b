/*
 * A crafting menu that stays open only while the player is near a void crafting table. The
 * crafting grid and result handling are inherited unchanged.
 */
package com.evvotra;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

public final class VoidCraftingMenu extends CraftingMenu {
    private final ContainerLevelAccess voidAccess;

    public VoidCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
        this.voidAccess = access;
    }

    @Override
    public boolean stillValid(Player player) {
        // The check is against the void table block, so the menu is not closed as if it were away
        // from a vanilla crafting table.
        return stillValid(voidAccess, player, ModBlocks.VOID_CRAFTING_TABLE.get());
    }
}
