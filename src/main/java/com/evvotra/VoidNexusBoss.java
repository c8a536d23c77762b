/*
 * A stationary boss that, on the server, aims at the nearest player within 120 blocks and runs a
 * fixed attack cycle every 240 ticks. The target's block position is synced to clients through
 * BEAM_TARGET. A purple boss bar is shown to each player while that player tracks the entity. A
 * player who kills the boss receives void ascension from DragonEvents.
 */
package com.evvotra;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public final class VoidNexusBoss extends Monster {
    /**
     * Empty when no player is in range, and getBeamTarget turns empty into null.
     */
    private static final EntityDataAccessor<Optional<BlockPos>> BEAM_TARGET = SynchedEntityData.defineId(VoidNexusBoss.class, EntityDataSerializers.OPTIONAL_BLOCK_POS);

    private final ServerBossEvent bossBar = new ServerBossEvent(
            UUID.randomUUID(),
            Component.translatable("entity.evvotra.void_nexus"),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.PROGRESS
    );

    public VoidNexusBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // No gravity, zero movement speed and the velocity reset in aiStep keep the boss fixed in
        // place. The persistence flag stops it from despawning.
        setNoGravity(true);
        setPersistenceRequired();
        this.xpReward = 500;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 2000.0)
                .add(Attributes.ARMOR, 30.0)
                .add(Attributes.ARMOR_TOUGHNESS, 20.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 128.0)
                .add(Attributes.MOVEMENT_SPEED, 0.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(BEAM_TARGET, Optional.empty());
    }

    public @Nullable BlockPos getBeamTarget() {
        return entityData.get(BEAM_TARGET).orElse(null);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // This runs on both sides before the server check and cancels any velocity every tick. Bar
        // progress is health over max health, so 500 of 2000 gives 0.25.
        setDeltaMovement(Vec3.ZERO);
        bossBar.setProgress(getHealth() / getMaxHealth());
        if (!(level() instanceof ServerLevel level)) {
            return;
        }

        // Only a ServerPlayer is kept as the target. With none, the beam is cleared and no attack
        // runs, so attacks due in those ticks are skipped rather than delayed.
        ServerPlayer target = level.getNearestPlayer(this, 120.0) instanceof ServerPlayer player ? player : null;
        if (target == null) {
            entityData.set(BEAM_TARGET, Optional.empty());
            return;
        }
        entityData.set(BEAM_TARGET, Optional.of(target.blockPosition()));

        // Attack pattern repeats every 240 ticks
        int phase = tickCount % 240;
        // The phase comes from the entity's age: tickCount 520 gives phase 40, which fires the
        // laser. Chains apply on each of the 40 ticks from 75 to 114, the black hole appears at
        // the target at 130, and a crystal spawns at 190.
        if (phase == 40) {
            DragonEvents.fireVoidLaser(level, this, target.getEyePosition(), false);
            playSound(SoundEvents.ENDER_DRAGON_SHOOT, 4.0F, 0.5F);
        } else if (phase >= 75 && phase < 115) {
            DragonEvents.applyVoidChains(level, position(), 48.0, this);
        } else if (phase == 130) {
            DragonEvents.createBlackHole(level, target.position(), this);
        } else if (phase == 190) {
            HomingVoidCrystal crystal = ModEntities.HOMING_VOID_CRYSTAL.get().create(level, EntitySpawnReason.MOB_SUMMONED);
            // If create returns null, that cycle's crystal is skipped. Setting the boss as owner
            // credits it with the crystal's explosion.
            if (crystal != null) {
                crystal.snapTo(getX(), getY() + 4.0, getZ(), 0.0F, 0.0F);
                crystal.setOwner(this);
                level.addFreshEntity(crystal);
            }
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossBar.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossBar.removePlayer(player);
    }

    @Override
    public void die(DamageSource source) {
        // This is checked before super.die, so the grant happens once and only when the killing
        // source is a ServerPlayer.
        if (!dead && source.getEntity() instanceof ServerPlayer player) {
            DragonEvents.grantVoidAscension(player);
        }
        super.die(source);
    }
}
