// Stand-in for Minecraft's Inventory: the player's inventory, handed to menus.
package net.minecraft.world.entity.player;

public final class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
