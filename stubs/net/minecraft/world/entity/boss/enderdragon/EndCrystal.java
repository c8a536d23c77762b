// Stand-in for Minecraft's EndCrystal: a plain entity with a beam target and its own clock.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * In this stub setShowBottom is ignored, while Minecraft's EndCrystal keeps that flag in its
 * synced data.
 */
public class EndCrystal extends Entity {
    public int time;
    private @Nullable BlockPos beamTarget;

    public EndCrystal(EntityType<? extends EndCrystal> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        super.tick();
        time++;
    }

    public void setShowBottom(boolean showBottom) {
    }

    public @Nullable BlockPos getBeamTarget() {
        return beamTarget;
    }

    public void setBeamTarget(@Nullable BlockPos beamTarget) {
        this.beamTarget = beamTarget;
    }
}
