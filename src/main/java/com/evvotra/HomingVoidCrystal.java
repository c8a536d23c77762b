/*
 * An End crystal that flies at a target and explodes. On each server tick it picks the nearest
 * living Enderman when set to hunt them, and otherwise the nearest player other than its owner
 * within 96 blocks. It steers toward that target's eyes, points its beam at it, and detonates on
 * reaching it or on hitting a block. The spawner sets the owner, which is never chosen as a target
 * and is credited as the source of the explosion.
 */
package com.evvotra;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class HomingVoidCrystal extends EndCrystal {
    private @Nullable LivingEntity owner;
    private boolean huntsEndermen;

    public HomingVoidCrystal(EntityType<? extends EndCrystal> type, Level level) {
        super(type, level);
        setShowBottom(false);
    }

    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public void setHuntsEndermen(boolean huntsEndermen) {
        this.huntsEndermen = huntsEndermen;
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level)) {
            return;
        }

        // The Enderman search covers the bounding box grown by 96 on every side, a cube, and takes
        // the closest by squared distance. The player search uses a 96-block radius instead.
        LivingEntity target = huntsEndermen
                ? level.getEntitiesOfClass(EnderMan.class, getBoundingBox().inflate(96.0), Entity::isAlive)
                .stream()
                .min(Comparator.comparingDouble(this::distanceToSqr))
                .orElse(null)
                : level.getNearestPlayer(getX(), getY(), getZ(), 96.0, player -> player != owner);
        if (target == null || target == owner || !target.isAlive()) {
            // With no target the crystal keeps its current place and removes itself once it is
            // older than 200 ticks. A crystal that keeps a target has no age limit.
            if (tickCount > 200) {
                discard();
            }
            return;
        }

        Vec3 direction = target.getEyePosition().subtract(position()).normalize();
        // Each tick keeps 75% of the old velocity and adds 0.18 toward the target. On a straight
        // chase the speed therefore settles near 0.18 / 0.25 = 0.72 blocks per tick.
        setDeltaMovement(getDeltaMovement().scale(0.75).add(direction.scale(0.18)));
        move(MoverType.SELF, getDeltaMovement());
        setBeamTarget(target.blockPosition());

        // Squared distance below 4 means within 2 blocks of the eyes it homes on; hitting any block
        // also detonates.
        if (distanceToSqr(target.getEyePosition()) < 4.0 || horizontalCollision || verticalCollision) {
            // Only an Enderman that was actually reached is killed and drops pearls: nextInt(4)
            // gives 0 to 3, so the drop is 2 to 5. A wall hit only explodes.
            if (huntsEndermen && target instanceof EnderMan && distanceToSqr(target.getEyePosition()) < 4.0) {
                target.kill(level);
                ItemEntity remains = new ItemEntity(
                        level,
                        target.getX(),
                        target.getY() + 0.25,
                        target.getZ(),
                        new ItemStack(Items.ENDER_PEARL, 2 + level.getRandom().nextInt(4))
                );
                remains.setUnlimitedLifetime();
                remains.setDefaultPickUpDelay();
                level.addFreshEntity(remains);
            }
            DamageSource source = damageSources().explosion(this, owner);
            // A power 5 explosion that starts no fire and follows mob rules for breaking blocks.
            level.explode(this, source, null, getX(), getY(), getZ(), 5.0F, false, Level.ExplosionInteraction.MOB);
            discard();
        }
    }
}
