// Stand-in for Minecraft's EntityType: only what the mod, the host and the tests call.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F, Player.createAttributes().build());
    public static final EntityType<EnderMan> ENDERMAN = new EntityType<>(EnderMan::new, 0.6F, 2.9F, Monster.createMonsterAttributes().build());
    public static final EntityType<Entity> ITEM = new EntityType<>(null, 0.25F, 0.25F, null);
    public static final EntityType<Entity> AREA_EFFECT_CLOUD = new EntityType<>(null, 6.0F, 0.5F, null);
    public static final EntityType<Entity> DRAGON_FIREBALL = new EntityType<>(null, 1.0F, 1.0F, null);

    private final @Nullable EntityFactory<T> factory;
    final float width;
    final float height;
    /** What EntityAttributeCreationEvent put for this type; a living entity of a type without it cannot be made. */
    public @Nullable AttributeSupplier attributes;

    private EntityType(@Nullable EntityFactory<T> factory, float width, float height, @Nullable AttributeSupplier attributes) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    public @Nullable T create(Level level, EntitySpawnReason reason) {
        // Types with no factory, such as ITEM, AREA_EFFECT_CLOUD and DRAGON_FIREBALL here, give
        // null, while Minecraft builds those entities. The spawn reason is ignored.
        return factory == null ? null : factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * clientTrackingRange, updateInterval and fireImmune, like the category in of, are dropped
         * here instead of being kept on the type.
         */
        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public Builder<T> fireImmune() {
            return this;
        }

        public EntityType<T> build() {
            return new EntityType<>(factory, width, height, null);
        }
    }
}
