// Stand-in for Minecraft's ParticleTypes: only the particles that the mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType DRAGON_BREATH = new ParticleType();
    public static final ParticleType PORTAL = new ParticleType();
    public static final ParticleType REVERSE_PORTAL = new ParticleType();
    public static final ParticleType SOUL = new ParticleType();
}
