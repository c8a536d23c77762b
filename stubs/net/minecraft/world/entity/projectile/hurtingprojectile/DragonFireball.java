// Stand-in for Minecraft's DragonFireball: it flies along its direction and is gone when it hits a block.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class DragonFireball extends Entity {
    private final LivingEntity owner;

    public DragonFireball(Level level, LivingEntity owner, Vec3 direction) {
        super(EntityType.DRAGON_FIREBALL, level);
        this.owner = owner;
        snapTo(owner.getX(), owner.getY(), owner.getZ(), owner.getYRot(), owner.getXRot());
        setDeltaMovement(direction.normalize());
    }

    public LivingEntity getOwner() {
        return owner;
    }

    @Override
    public void tick() {
        super.tick();
        move(MoverType.SELF, getDeltaMovement());
        // Only block contact ends it here; Minecraft's DragonFireball also hits entities and
        // leaves a lingering dragon-breath cloud.
        if (horizontalCollision || verticalCollision) {
            discard();
        }
    }
}
