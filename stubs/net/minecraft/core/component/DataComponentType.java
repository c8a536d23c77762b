// Stand-in for Minecraft's DataComponentType: a name.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
