// Stand-in for Minecraft's EntityDataSerializer: only a type; there is no client to sync to.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
