// Stand-in for Minecraft's Entity: only what the mod, the host paths and the tests call.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    public float yRotO;
    public int tickCount;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean hurtMarked;
    private boolean noGravity;
    private boolean removed;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private float width;
    private float height;
    private final UUID uuid = UUID.randomUUID();
    private @Nullable Component customName;
    private final CompoundTag persistentData = new CompoundTag();
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable Entity vehicle;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.width = type.width;
        this.height = type.height;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public Vec3 getPosition(float partialTicks) {
        return new Vec3(Mth.lerp(partialTicks, xo, x), Mth.lerp(partialTicks, yo, y), Mth.lerp(partialTicks, zo, z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setRot(yRot, xRot);
        yRotO = yRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 getEyePosition() {
        return position().add(0.0, height * 0.85, 0.0);
    }

    public Vec3 getLookAngle() {
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2.0, y, z - width / 2.0, x + width / 2.0, y + height, z + width / 2.0);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public double distanceToSqr(Vec3 point) {
        return position().subtract(point).lengthSqr();
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    protected float getScale() {
        return 1.0F;
    }

    public void refreshDimensions() {
        width = type.width * getScale();
        height = type.height * getScale();
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double dx, double dy, double dz) {
        setDeltaMovement(new Vec3(dx, dy, dz));
    }

    public void push(double dx, double dy, double dz) {
        setDeltaMovement(deltaMovement.add(dx, dy, dz));
    }

    /** Moves along y, then x, then z; an axis whose new box meets a block that blocks motion stays put. */
    public void move(MoverType type, Vec3 delta) {
        // Minecraft clips the motion against collision shapes, so the entity ends flush against
        // them. Here a blocked axis does not move at all, and only whole block cells are tested
        // with blocksMotion.
        boolean blockedY = !tryMove(new Vec3(0.0, delta.y, 0.0));
        boolean blockedX = !tryMove(new Vec3(delta.x, 0.0, 0.0));
        boolean blockedZ = !tryMove(new Vec3(0.0, 0.0, delta.z));
        verticalCollision = blockedY;
        onGround = blockedY && delta.y < 0.0;
        horizontalCollision = blockedX || blockedZ;
    }

    private boolean tryMove(Vec3 step) {
        if (step.lengthSqr() == 0.0) {
            return true;
        }
        for (BlockPos pos : blocksIn(getBoundingBox().move(step))) {
            if (level.getBlockState(pos).blocksMotion()) {
                return false;
            }
        }
        setPos(x + step.x, y + step.y, z + step.z);
        return true;
    }

    private static Iterable<BlockPos> blocksIn(AABB box) {
        double inset = 1.0E-7;
        return BlockPos.betweenClosed(Mth.floor(box.minX + inset), Mth.floor(box.minY + inset), Mth.floor(box.minZ + inset),
                Mth.floor(box.maxX - inset), Mth.floor(box.maxY - inset), Mth.floor(box.maxZ - inset));
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInWater() {
        // Only a cell holding the water block counts, with no fluid height, so waterlogged blocks
        // do not count here, unlike Minecraft.
        for (BlockPos pos : blocksIn(getBoundingBox())) {
            if (level.getBlockState(pos).is(Blocks.WATER)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSilent() {
        // Always false in this stub, while Minecraft's reads the entity's silent flag.
        return false;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        tickCount++;
        for (Entity passenger : List.copyOf(passengers)) {
            Vec3 seat = getPassengerRidingPosition(passenger);
            passenger.setPos(seat.x, seat.y, seat.z);
        }
        Level startLevel = level;
        for (BlockPos pos : blocksIn(getBoundingBox())) {
            BlockState state = startLevel.getBlockState(pos);
            if (!state.isAir()) {
                state.entityInside(startLevel, pos, this);
            }
        }
    }

    public boolean startRiding(Entity vehicle) {
        // Only these two cases refuse here. Minecraft's version also asks the vehicle whether it
        // can take the passenger.
        if (this.vehicle != null || vehicle == this) {
            return false;
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public @Nullable Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public @Nullable LivingEntity getControllingPassenger() {
        return null;
    }

    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position().add(0.0, height, 0.0);
    }

    /** Moves this entity, and its passengers with it, to a level and a place. */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        // Across levels this moves the same object. Minecraft instead makes a new entity in the
        // target level and removes the old one.
        if (target != level) {
            level.removeEntity(this);
            level = target;
            target.addFreshEntity(this);
        }
        snapTo(x, y, z, yRot, xRot);
        for (Entity passenger : List.copyOf(passengers)) {
            Vec3 seat = getPassengerRidingPosition(passenger);
            passenger.teleportTo(target, seat.x, seat.y, seat.z, relatives, passenger.yRot, passenger.xRot, setCamera);
        }
        return true;
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Volume and pitch are ignored and the sound is only recorded in the level, while
        // Minecraft plays it to nearby players.
        level.sounds.add(sound);
    }

    public DamageSources damageSources() {
        return DamageSources.INSTANCE;
    }

    public void setCustomName(@Nullable Component customName) {
        this.customName = customName;
    }

    public @Nullable Component getCustomName() {
        return customName;
    }

    public UUID getUUID() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public void saveWithoutId(ValueOutput output) {
        // Only the subclass data is written here. Minecraft's also writes position, motion,
        // rotation, UUID and more.
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        // Likewise, only the subclass data is read back.
        readAdditionalSaveData(input);
    }
}
