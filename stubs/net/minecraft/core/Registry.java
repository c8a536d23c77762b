// Stand-in for Minecraft's Registry: only a type for registry keys; the host keeps entries in RegisterEvent.
package net.minecraft.core;

public interface Registry<T> {
}
