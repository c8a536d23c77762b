// Stand-in for Minecraft's PowerParticleOption: only what the mod calls.
package net.minecraft.core.particles;

public record PowerParticleOption(ParticleType type, float power) implements ParticleOptions {
    public static PowerParticleOption create(ParticleType type, float power) {
        return new PowerParticleOption(type, power);
    }
}
