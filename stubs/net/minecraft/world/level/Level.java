// Stand-in for Minecraft's Level: blocks in a map (air where unset), its entities, sounds recorded in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected RandomSource random = new RandomSource(42L);
    protected long gameTime;
    public boolean mobGriefing = true;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public boolean isClientSide() {
        return false;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    /**
     * These heights are fixed whatever the dimension, where Minecraft reads them from the
     * dimension type.
     */
    public int getMinY() {
        return -64;
    }

    public int getMaxY() {
        return 319;
    }

    /**
     * In this stub height alone decides, while Minecraft also needs the chunk to be loaded.
     */
    public boolean isLoaded(BlockPos pos) {
        return pos.getY() >= getMinY() && pos.getY() <= getMaxY();
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Only the map changes here; Minecraft also updates neighbours, lighting and clients.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.isAir()) {
            return blocks.remove(pos) != null;
        }
        return blocks.put(pos, state) != state;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
        // Here dropBlock and breaker are ignored, so nothing drops and no break effect plays,
        // unlike Minecraft.
        return removeBlock(pos, false);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public @Nullable Player getNearestPlayer(Entity from, double maxDistance) {
        // This stub counts spectators, whereas Minecraft skips them, and it treats a negative
        // distance as a limit rather than as unlimited.
        return getNearestPlayer(from.getX(), from.getY(), from.getZ(), maxDistance, entity -> true);
    }

    public @Nullable Player getNearestPlayer(double x, double y, double z, double maxDistance, Predicate<Entity> filter) {
        Vec3 from = new Vec3(x, y, z);
        Player nearest = null;
        for (Entity entity : entities) {
            if (entity instanceof Player player && player.isAlive() && filter.test(player) && player.distanceToSqr(from) <= maxDistance * maxDistance
                    && (nearest == null || player.distanceToSqr(from) < nearest.distanceToSqr(from))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /** Adds the entity and shows it to the players here; a new player sees the entities here. */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        for (Entity other : List.copyOf(entities)) {
            if (other != entity && other instanceof ServerPlayer player) {
                entity.startSeenByPlayer(player);
            }
            if (other != entity && entity instanceof ServerPlayer player) {
                other.startSeenByPlayer(player);
            }
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        if (!entities.remove(entity)) {
            return;
        }
        for (Entity other : List.copyOf(entities)) {
            if (other instanceof ServerPlayer player) {
                entity.stopSeenByPlayer(player);
            }
            if (entity instanceof ServerPlayer player) {
                other.stopSeenByPlayer(player);
            }
        }
    }

    /**
     * This stub does nothing, while Minecraft sends the event to clients tracking the entity.
     */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public enum ExplosionInteraction { MOB }
}
