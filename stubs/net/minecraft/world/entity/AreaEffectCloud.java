// Stand-in for Minecraft's AreaEffectCloud: keeps its radius, duration, shrink and effects, and goes when its time is up.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public final class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius = 3.0F;
    private float radiusPerTick;
    private int duration = 600;

    public AreaEffectCloud(Level level, double x, double y, double z) {
        super(EntityType.AREA_EFFECT_CLOUD, level);
        snapTo(x, y, z, 0.0F, 0.0F);
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike Minecraft's cloud, this tick never applies the effects to entities in the radius.
        // It only grows the radius and discards at the end of the duration.
        if (tickCount >= duration) {
            discard();
            return;
        }
        radius += radiusPerTick;
    }

    /**
     * This stub drops the owner, while Minecraft's cloud stores it.
     */
    public void setOwner(LivingEntity owner) {
    }

    public void setCustomParticle(ParticleOptions particle) {
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRadiusPerTick(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }

    public List<MobEffectInstance> getEffects() {
        return effects;
    }
}
