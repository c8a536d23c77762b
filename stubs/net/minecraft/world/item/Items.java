// Stand-in for Minecraft's Items: the items that the mod and the host name.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item END_CRYSTAL = new Item(new Item.Properties());
    public static final Item CHORUS_FRUIT = new Item(new Item.Properties());
    public static final Item ENDER_PEARL = new Item(new Item.Properties());
}
