// Stand-in for Minecraft's Tool component: only a type; mining rules are not stood in.
package net.minecraft.world.item.component;

public record Tool() {
}
