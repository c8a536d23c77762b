// Stand-in for Minecraft's LivingEntity: only what the mod, the host paths and the tests call.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int hurtTime;
    public int invulnerableTime;
    protected boolean dead;
    private int autoSpinAttackTicks;
    public float xxa;
    public float zza;
    public float yBodyRot;
    public float yHeadRot;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) {
            throw new IllegalStateException("No attributes registered for " + getClass().getSimpleName());
        }
        this.attributes = type.attributes.createInstances();
        this.health = getMaxHealth();
        refreshDimensions();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0);
    }

    public @Nullable AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        // A missing attribute reads 0.0 here, where Minecraft throws.
        return instance == null ? 0.0 : instance.getValue();
    }

    @Override
    protected float getScale() {
        AttributeInstance scale = getAttribute(Attributes.SCALE);
        return scale == null ? 1.0F : (float) scale.getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    public boolean isPickable() {
        return isAlive();
    }

    public boolean canAttack(LivingEntity target) {
        return !target.isInvulnerable() && !(target instanceof Player player && (player.isCreative() || player.isSpectator()));
    }

    @Override
    public void tick() {
        super.tick();
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (autoSpinAttackTicks > 0) {
            autoSpinAttackTicks--;
        }
        aiStep();
    }

    public void aiStep() {
        if (isPassenger()) {
            return;
        }
        Vec3 input = new Vec3(xxa, 0.0, zza);
        if (getControllingPassenger() instanceof Player rider) {
            tickRidden(rider, input);
            travel(getRiddenInput(rider, input));
        } else {
            travel(input);
        }
    }

    protected void tickRidden(Player controller, Vec3 riddenInput) {
    }

    protected Vec3 getRiddenInput(Player controller, Vec3 selfInput) {
        return selfInput;
    }

    protected float getRiddenSpeed(Player controller) {
        return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    public void travel(Vec3 input) {
        // The input is ignored: only gravity of 0.08 and drag act. Minecraft also accelerates by
        // the input and speed, and uses block friction rather than a flat 0.91.
        Vec3 delta = getDeltaMovement();
        if (!isNoGravity()) {
            delta = delta.add(0.0, -0.08, 0.0);
        }
        move(MoverType.SELF, delta);
        setDeltaMovement(delta.x * 0.91, verticalCollision ? 0.0 : delta.y * 0.98, delta.z * 0.91);
    }

    /** Turns the input by the yaw, scales it by the speed and moves with it, losing 9% a tick. */
    protected void travelFlying(Vec3 input, float speed) {
        Vec3 scaled = (input.lengthSqr() > 1.0 ? input.normalize() : input).scale(speed);
        float sin = Mth.sin(getYRot() * Mth.DEG_TO_RAD);
        float cos = Mth.cos(getYRot() * Mth.DEG_TO_RAD);
        setDeltaMovement(getDeltaMovement().add(scaled.x * cos - scaled.z * sin, scaled.y, scaled.z * cos + scaled.x * sin));
        move(MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().scale(0.91));
    }

    /** Posts LivingIncomingDamageEvent; cancelled, invulnerable or within 10 ticks of the last hit, nothing happens. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) {
            return false;
        }
        // Within the 10 ticks any hit is refused, where Minecraft lets a larger hit through for
        // the difference. Armor and resistance are not applied either.
        if (!source.isGenericKill() && (isInvulnerable() || invulnerableTime > 10)) {
            return false;
        }
        invulnerableTime = 20;
        hurtTime = 10;
        health = Math.max(0.0F, health - amount);
        if (health <= 0.0F) {
            die(source);
        }
        return true;
    }

    protected boolean isInvulnerable() {
        return false;
    }

    public void kill(ServerLevel level) {
        hurtServer(level, damageSources().genericKill(), Float.MAX_VALUE);
    }

    public void die(DamageSource source) {
        dead = true;
        discard();
    }

    public void knockback(double strength, double dx, double dz, DamageSource source, float damage) {
        // Knockback resistance is not applied, unlike Minecraft, and the lift on the ground is a
        // flat 0.4.
        Vec3 away = new Vec3(dx, 0.0, dz).normalize().scale(strength);
        Vec3 delta = getDeltaMovement();
        setDeltaMovement(delta.x / 2.0 - away.x, onGround() ? 0.4 : delta.y, delta.z / 2.0 - away.z);
    }

    public void addEffect(MobEffectInstance effect) {
        // A new instance replaces any instance of the same effect outright, and effects never run
        // or expire here. Minecraft merges them and applies them each tick.
        effects.put(effect.effect(), effect);
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void startAutoSpinAttack(int ticks, float damage, ItemStack stack) {
        autoSpinAttackTicks = ticks;
    }

    public boolean isAutoSpinAttack() {
        return autoSpinAttackTicks > 0;
    }
}
