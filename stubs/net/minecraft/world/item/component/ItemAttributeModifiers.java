// Stand-in for Minecraft's ItemAttributeModifiers: only a type; attack modifiers are not stood in.
package net.minecraft.world.item.component;

public record ItemAttributeModifiers() {
}
