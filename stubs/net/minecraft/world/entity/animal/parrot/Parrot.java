// Stand-in for Minecraft's Parrot: only what the mod calls; it flaps while off the ground.
package net.minecraft.world.entity.animal.parrot;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * This stub makes no sound, while Minecraft's Parrot plays parrot sounds and varies its voice
 * pitch.
 */
public abstract class Parrot extends TamableAnimal {
    protected Parrot(EntityType<? extends Parrot> type, Level level) {
        super(type, level);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!onGround()) {
            onFlap();
        }
    }

    protected void onFlap() {
    }

    public @Nullable SoundEvent getAmbientSound() {
        return null;
    }

    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected @Nullable SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        return 1.0F;
    }
}
