/*
 * Defines a tameable, rideable dragon mob built on the parrot entity. Players bond with it by
 * feeding end crystals, then mount it and steer its flight with their look direction and movement
 * keys. aiStep runs each tick: it counts down the ability cooldowns and the short descend and
 * ascend pulses that getRiddenInput reads, switches the scale between baby and adult size, and
 * deals contact damage every eighth server tick. Block breaking, the breath cloud and the charged
 * fireball are public entry points, and each one checks that the given player is the current
 * controlling rider. The bond count is synced entity data and is saved with the eternal-baby flag.
 */
package com.evvotra;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.PowerParticleOption;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.parrot.Parrot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

import org.jspecify.annotations.Nullable;

public class BondedDragon extends Parrot {
  /**
   * Counts the end crystals fed to an untamed adult. mobInteract caps it at 3, and reaching 3
   * tames the dragon. Its default is 0.
   */
  private static final EntityDataAccessor<Integer> BOND =
    SynchedEntityData.defineId(BondedDragon.class, EntityDataSerializers.INT);

  /**
   * Ticks until another breath cloud is allowed. A cloud sets it to 200, and aiStep counts it
   * down.
   */
  private int cloudCooldown;
  /**
   * Ticks until another fireball is allowed. A fireball sets it to 400, and aiStep counts it down.
   */
  private int fireballCooldown;
  /**
   * Set to 3 by requestDescend. While it is positive, getRiddenInput forces the vertical input to
   * -0.72, so the request must be repeated to keep descending.
   */
  private int descendTicks;
  /**
   * Set to 3 by requestAscend. While it is positive and no descend is pending, the vertical input
   * is forced to 0.85.
   */
  private int ascendTicks;
  /**
   * This starts at -24 so the first flap-sound check passes: tickCount minus it is at least 24
   * from tick 0 on.
   */
  private int lastFlapSoundTick = -24;
  /**
   * Set by a golden dandelion and saved. While true, the age is pinned at -24000 so the dragon
   * stays a baby.
   */
  private boolean eternalBaby;

  public BondedDragon(EntityType<? extends Parrot> type, Level level) {
    super(type, level);
    this.setCustomName(Component.translatable("entity.evvotra.bonded_ender_dragon"));
  }

  /**
   * Registered by EvvoTra for this entity type. The SCALE base of 1.0 is replaced by aiStep with
   * 1.7 for a baby or 8.0 for an adult.
   */
  public static AttributeSupplier.Builder createAttributes() {
    return Animal.createAnimalAttributes()
      .add(Attributes.MAX_HEALTH, 80.0)
      .add(Attributes.FLYING_SPEED, 1.65)
      .add(Attributes.MOVEMENT_SPEED, 0.65)
      .add(Attributes.ATTACK_DAMAGE, 12.0)
      .add(Attributes.FOLLOW_RANGE, 48.0)
      .add(Attributes.SCALE, 1.0);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
    super.defineSynchedData(builder);
    builder.define(BOND, 0);
  }

  @Override
  protected void registerGoals() {
    // super is not called, so only these goals run and parrot goals are not added. A lower number
    // means a higher priority, and sitting outranks attacking and following.
    this.goalSelector.addGoal(0, new FloatGoal(this));
    this.goalSelector.addGoal(1, new SitWhenOrderedToGoal(this));
    this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.35, true));
    this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.2, 7.0F, 2.0F));
    this.goalSelector.addGoal(6, new WaterAvoidingRandomFlyingGoal(this, 1.0));
    this.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
    this.targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
  }

  @Override
  public void aiStep() {
    super.aiStep();
    if (this.eternalBaby) {
      // Resetting the age every tick keeps it from ever counting up to adulthood.
      this.setAge(-24000);
    }
    if (this.cloudCooldown > 0) {
      this.cloudCooldown--;
    }
    if (this.fireballCooldown > 0) {
      this.fireballCooldown--;
    }
    if (this.descendTicks > 0) {
      this.descendTicks--;
    }
    if (this.ascendTicks > 0) {
      this.ascendTicks--;
    }
    // The 0.01 tolerance means the base value changes, and refreshDimensions rebuilds the bounding
    // box, only when the baby state flips, not on every tick.
    double desiredScale = this.isBaby() ? 1.7 : 8.0;
    AttributeInstance scale = this.getAttribute(Attributes.SCALE);
    if (scale != null && Math.abs(scale.getBaseValue() - desiredScale) > 0.01) {
      scale.setBaseValue(desiredScale);
      this.refreshDimensions();
    }
    // Gravity is off only while a player steers. A riderless dragon falls back to ordinary parrot
    // movement.
    this.setNoGravity(this.getControllingPassenger() instanceof Player);
    // An airborne ridden dragon flaps at most once every 24 ticks. This gate shares
    // lastFlapSoundTick with onFlap, so the two never double up.
    if (!this.level().isClientSide()
        && this.getControllingPassenger() instanceof Player
        && !this.onGround()
        && this.tickCount - this.lastFlapSoundTick >= 24) {
      this.playDragonFlap();
    }
    // This runs on the server only, on ticks 0, 8, 16 and so on.
    if (this.level() instanceof ServerLevel serverLevel && this.tickCount % 8 == 0) {
      this.damageTouchingEntities(serverLevel);
    }
  }

  @Override
  public @Nullable LivingEntity getControllingPassenger() {
    // Only a player in the first passenger slot steers. Any other passenger yields null, and the
    // dragon is then unridden for movement purposes.
    return this.getFirstPassenger() instanceof Player player ? player : null;
  }

  @Override
  protected void tickRidden(Player controller, Vec3 riddenInput) {
    super.tickRidden(controller, riddenInput);
    // rotLerp covers 28% of the shortest angular gap. For example, with the dragon at 170 and the
    // rider at -170, the gap wraps to 20 degrees, so the yaw moves to 175.6 instead of swinging
    // back through 340 degrees.
    float smoothedYaw = Mth.rotLerp(0.28F, this.getYRot(), controller.getYRot());
    // The rider's pitch is halved before easing, so the dragon tilts only half as far as the rider
    // looks.
    float smoothedPitch = Mth.lerp(0.22F, this.getXRot(), controller.getXRot() * 0.5F);
    this.setRot(smoothedYaw, smoothedPitch);
    this.yBodyRot = smoothedYaw;
    this.yHeadRot = smoothedYaw;
    this.setNoGravity(true);
  }

  @Override
  protected Vec3 getRiddenInput(Player controller, Vec3 selfInput) {
    // Strafing is scaled to 70%, and backward input to 35% below.
    float sideways = controller.xxa * 0.7F;
    float forward = controller.zza;
    if (forward < 0.0F) {
      forward *= 0.35F;
    }
    // Looking up gives negative pitch and so positive lift, scaled by forward input. At pitch -30
    // with forward 1, the lift is 0.5, the clamp maximum. At pitch +30 it would be -0.5, which
    // clamps to -0.16, so diving by look is slower than climbing. With no forward input the lift
    // is 0.
    double pitchLift = -Mth.sin(controller.getXRot() * Mth.DEG_TO_RAD) * Math.abs(forward);
    pitchLift = Mth.clamp(pitchLift, -0.16, 0.5);
    if (this.descendTicks > 0) {
      pitchLift = -0.72;
    } else if (this.ascendTicks > 0) {
      pitchLift = 0.85;
    }
    return new Vec3(sideways, pitchLift, forward);
  }

  public void requestDescend() {
    this.descendTicks = 3;
  }

  public void requestAscend() {
    this.ascendTicks = 3;
  }

  @Override
  protected float getRiddenSpeed(Player controller) {
    // Passed by travel into travelFlying as the ridden speed.
    return controller.isSprinting() ? 5.2F : 3.8F;
  }

  @Override
  public void travel(Vec3 input) {
    if (this.getControllingPassenger() instanceof Player controller) {
      // After flying, horizontal motion is boosted by 5.5% each tick and the fall speed is capped
      // at 0.38 blocks per tick.
      this.travelFlying(input, this.getRiddenSpeed(controller));
      Vec3 movement = this.getDeltaMovement();
      this.setDeltaMovement(movement.x * 1.055, Math.max(movement.y, -0.38), movement.z * 1.055);
    } else {
      super.travel(input);
    }
  }

  @Override
  public Vec3 getPassengerRidingPosition(Entity passenger) {
    // (-sin, 0, cos) of the yaw is the facing vector. At yaw 0 it is +Z, so an adult rider sits
    // 1.4 blocks ahead of the origin and 3.25 blocks up.
    float yaw = this.getYRot() * Mth.DEG_TO_RAD;
    Vec3 forward = new Vec3(-Mth.sin(yaw), 0.0, Mth.cos(yaw));
    double seatHeight = this.isBaby() ? 0.8 : 3.25;
    double shoulderOffset = this.isBaby() ? 0.3 : 1.4;
    return this.position().add(forward.scale(shoulderOffset)).add(0.0, seatHeight, 0.0);
  }

  /**
   * This does nothing for a baby, for anyone but the controlling rider, on the client, or when the
   * griefing event hook refuses.
   */
  public void breakBlocksForRider(Player rider) {
    if (this.isBaby() || this.getControllingPassenger() != rider || !(this.level() instanceof ServerLevel serverLevel)) {
      return;
    }
    if (!EventHooks.canEntityGrief(serverLevel, this)) {
      return;
    }

    Vec3 direction = rider.getLookAngle();
    Vec3 horizontal = new Vec3(direction.x, 0.0, direction.z);
    // Looking straight up or down leaves almost no horizontal component. In that case +Z is used
    // so that normalize is not applied to a near-zero vector.
    if (horizontal.lengthSqr() < 0.001) {
      horizontal = new Vec3(0.0, 0.0, 1.0);
    }
    horizontal = horizontal.normalize();

    // The box is the bounding box grown by 1 on every side and stretched 5 blocks along the
    // horizontal look direction.
    AABB breakingBox = this.getBoundingBox().inflate(1.0).expandTowards(horizontal.scale(5.0));
    for (BlockPos pos : BlockPos.betweenClosed(
      Mth.floor(breakingBox.minX),
      Mth.floor(breakingBox.minY),
      Mth.floor(breakingBox.minZ),
      Mth.floor(breakingBox.maxX),
      Mth.floor(breakingBox.maxY),
      Mth.floor(breakingBox.maxZ))) {
      BlockState state = this.level().getBlockState(pos);
      // Air, the three void blocks and blocks with negative destroy speed are skipped. The rest
      // are destroyed without drops.
      if (!state.isAir()
          && !state.is(ModBlocks.VOID_CRYSTAL.get())
          && !state.is(ModBlocks.VOID_CRAFTING_TABLE.get())
          && !state.is(ModBlocks.VOID_PORTAL.get())
          && !(state.getDestroySpeed(this.level(), pos) < 0.0F)) {
        this.level().destroyBlock(pos, false, this);
      }
    }
  }

  private void damageTouchingEntities(ServerLevel level) {
    // The owner, passengers, the dragon itself and every other BondedDragon are excluded.
    for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(0.35), entity ->
      entity != this
        && !this.hasPassenger(entity)
        && entity != this.getOwner()
        && !(entity instanceof BondedDragon))) {
      DamageSource contactDamage = this.damageSources().mobAttack(this);
      float damage = this.isBaby() ? 4.0F : 20.0F;
      // Knockback and the hurt sound follow only when the damage actually lands. The offset pushes
      // the target away from the dragon.
      if (target.hurtServer(level, contactDamage, damage)) {
        double dx = this.getX() - target.getX();
        double dz = this.getZ() - target.getZ();
        target.knockback(this.isBaby() ? 0.5 : 2.0, dx, dz, contactDamage, damage);
        this.playSound(SoundEvents.ENDER_DRAGON_HURT, 0.45F, 1.35F);
      }
    }
  }

  @Override
  public boolean isPickable() {
    // While it carries a passenger the dragon cannot be picked, so the rider's crosshair is not
    // blocked by its own mount.
    return !this.isVehicle() && super.isPickable();
  }

  @Override
  public InteractionResult mobInteract(Player player, InteractionHand hand) {
    // The branches are checked in order: dandelion on a baby, crystal on an untamed adult, then
    // owner actions. The client returns SUCCESS without changing state, and the server does the
    // work.
    ItemStack stack = player.getItemInHand(hand);
    if (this.isBaby() && stack.is(ModItems.GOLDEN_DANDELION.get())) {
      if (!this.level().isClientSide()) {
        stack.consume(1, player);
        this.eternalBaby = true;
        this.setAge(-24000);
        this.level().broadcastEntityEvent(this, (byte) 7);
        this.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.2F, 1.6F);
        player.sendOverlayMessage(Component.translatable("message.evvotra.eternal_baby"));
      }
      return InteractionResult.SUCCESS;
    }

    if (!this.isBaby() && !this.isTame() && stack.is(Items.END_CRYSTAL)) {
      if (!this.level().isClientSide()) {
        stack.consume(1, player);
        // Bond 1, 2 and 3 give chime pitches of 0.85, 1.0 and 1.15. The third crystal also tames
        // the dragon and fully heals it.
        int bond = Math.min(3, this.entityData.get(BOND) + 1);
        this.entityData.set(BOND, bond);
        this.level().broadcastEntityEvent(this, (byte) 7);
        this.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0F, 0.7F + bond * 0.15F);
        player.sendOverlayMessage(Component.translatable("message.evvotra.bond", bond, 3));
        if (bond >= 3) {
          this.tame(player);
          this.setHealth(this.getMaxHealth());
        }
      }
      return InteractionResult.SUCCESS;
    }

    // Only the adult's owner gets here. Sneaking toggles sitting, and otherwise the player mounts
    // if no one rides already, with sitting cleared first so the dragon does not stay seated under
    // a rider.
    if (this.isTame() && this.isOwnedBy(player) && !this.isBaby()) {
      if (player.isSecondaryUseActive()) {
        if (!this.level().isClientSide()) {
          this.setOrderedToSit(!this.isOrderedToSit());
        }
      } else if (!this.isVehicle() && !this.level().isClientSide()) {
        this.setOrderedToSit(false);
        player.startRiding(this);
      }
      return InteractionResult.SUCCESS;
    }

    return InteractionResult.PASS;
  }

  /**
   * The cloud spawns 7 blocks ahead of the rider's eyes along their look. Its radius shrinks from
   * 3.5 by 0.015 per tick over 140 ticks, ending near 1.4.
   */
  public void useBreathCloud(ServerPlayer rider) {
    if (this.cloudCooldown > 0 || this.getControllingPassenger() != rider) {
      return;
    }

    Vec3 point = rider.getEyePosition().add(rider.getLookAngle().scale(7.0));
    AreaEffectCloud cloud = new AreaEffectCloud(this.level(), point.x, point.y, point.z);
    cloud.setOwner(this);
    cloud.setCustomParticle(PowerParticleOption.create(ParticleTypes.DRAGON_BREATH, 1.0F));
    cloud.setRadius(3.5F);
    cloud.setDuration(140);
    cloud.setRadiusPerTick(-0.015F);
    cloud.addEffect(new MobEffectInstance(MobEffects.INSTANT_DAMAGE, 1, 0));
    this.level().addFreshEntity(cloud);
    this.playSound(SoundEvents.ENDER_DRAGON_GROWL, 0.8F, 1.4F);
    this.cloudCooldown = 200;
  }

  public void useChargedFireball(ServerPlayer rider, int chargeTicks) {
    // A charge under 60 ticks is ignored and starts no cooldown.
    if (this.fireballCooldown > 0 || chargeTicks < 60 || this.getControllingPassenger() != rider) {
      return;
    }

    Vec3 direction = rider.getLookAngle();
    DragonFireball fireball = new DragonFireball(this.level(), this, direction);
    // The muzzle sits 1.6 blocks ahead of the dragon's eyes along the rider's look, and the
    // fireball takes the rider's rotation.
    Vec3 muzzle = this.getEyePosition().add(direction.scale(1.6));
    fireball.snapTo(muzzle.x, muzzle.y, muzzle.z, rider.getYRot(), rider.getXRot());
    this.level().addFreshEntity(fireball);
    this.playSound(SoundEvents.ENDER_DRAGON_SHOOT, 1.0F, 0.9F);
    this.fireballCooldown = 400;
  }

  @Override
  public SoundEvent getAmbientSound() {
    return SoundEvents.ENDER_DRAGON_AMBIENT;
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return SoundEvents.ENDER_DRAGON_HURT;
  }

  @Override
  protected SoundEvent getDeathSound() {
    return SoundEvents.ENDER_DRAGON_DEATH;
  }

  @Override
  public void onFlap() {
    if (!this.level().isClientSide() && this.tickCount - this.lastFlapSoundTick >= 24) {
      this.playDragonFlap();
    }
  }

  private void playDragonFlap() {
    // The timestamp below updates even when silent, so the 24-tick spacing still holds.
    if (!this.isSilent()) {
      this.playSound(SoundEvents.ENDER_DRAGON_FLAP, this.isBaby() ? 0.65F : 1.8F, this.getVoicePitch());
    }
    this.lastFlapSoundTick = this.tickCount;
  }

  @Override
  protected float getSoundVolume() {
    // An adult is louder than a baby, matching the flap volumes in playDragonFlap.
    return this.isBaby() ? 0.8F : 2.5F;
  }

  @Override
  public float getVoicePitch() {
    return this.isBaby() ? 1.35F : 0.9F;
  }

  @Override
  protected void addAdditionalSaveData(ValueOutput output) {
    super.addAdditionalSaveData(output);
    // These keys are read back in readAdditionalSaveData.
    output.putInt("Bond", this.entityData.get(BOND));
    output.putBoolean("EternalBaby", this.eternalBaby);
  }

  @Override
  protected void readAdditionalSaveData(ValueInput input) {
    super.readAdditionalSaveData(input);
    // Missing keys default to 0 and false. The age is pinned at once instead of waiting for the
    // next aiStep.
    this.entityData.set(BOND, input.getIntOr("Bond", 0));
    this.eternalBaby = input.getBooleanOr("EternalBaby", false);
    if (this.eternalBaby) {
      this.setAge(-24000);
    }
  }

  @Override
  public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
    // Returning null means breeding never produces offspring.
    return null;
  }
}
