// Stand-in for Minecraft's Relative: the teleport parts taken as relative; the mod takes none.
package net.minecraft.world.entity;

public enum Relative {
}
