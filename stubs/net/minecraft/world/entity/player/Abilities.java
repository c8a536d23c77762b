// Stand-in for Minecraft's Abilities: only what the mod and the host call.
package net.minecraft.world.entity.player;

public final class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
}
