// Stand-in for Minecraft's MobEffect: a name.
package net.minecraft.world.effect;

/**
 * Equal by name here; Minecraft compares effects by identity.
 */
public record MobEffect(String name) {
}
