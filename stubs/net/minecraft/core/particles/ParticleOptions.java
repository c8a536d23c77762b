// Stand-in for Minecraft's ParticleOptions: particles are dropped, so only the type remains.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
