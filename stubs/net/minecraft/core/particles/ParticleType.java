// Stand-in for Minecraft's ParticleType: only a type for the particles the mod names.
package net.minecraft.core.particles;

public final class ParticleType implements ParticleOptions {
}
