// Stand-in for Minecraft's ServerLevel: a level of the server that ticks its entities; explosions hurt, break nothing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Iterable<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && entity.level() == this) {
                entity.tick();
            }
        }
    }

    /**
     * Empty body; Minecraft's ServerLevel sends these particles to nearby players.
     */
    public void sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {
    }

    /** Hurts the living entities within twice the power, less with distance. */
    public void explode(@Nullable Entity source, DamageSource damageSource, @Nullable Object damageCalculator,
                        double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
        Vec3 center = new Vec3(x, y, z);
        double reach = power * 2.0;
        for (LivingEntity target : getEntitiesOfClass(LivingEntity.class, new AABB(center, center).inflate(reach), entity -> entity != source)) {
            double distance = target.position().distanceTo(center);
            if (distance < reach) {
                // Damage falls off linearly with no cover, so power 4 at distance 2 gives 24;
                // Minecraft also weighs the target's exposure and knocks it back.
                target.hurtServer(this, damageSource, (float) ((1.0 - distance / reach) * power * 8.0));
            }
        }
    }
}
