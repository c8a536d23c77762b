// Stand-in for Minecraft's CreativeModeTab: only a type for the tab keys; the host keeps each tab's contents.
package net.minecraft.world.item;

public final class CreativeModeTab {
}
