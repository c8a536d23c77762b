/*
 * Registers three entity types in a deferred register under the evvotra namespace. For each it
 * sets the hitbox width and height, the client tracking range in chunks and the number of ticks
 * between position updates sent to clients.
 */
package com.evvotra;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    public static final DeferredRegister.Entities ENTITIES = DeferredRegister.createEntities("evvotra");

    /**
     * This id is also the prefix of the spawn egg's id in ModItems.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BondedDragon>> BONDED_DRAGON = ENTITIES.registerEntityType(
            "bonded_ender_dragon",
            BondedDragon::new,
            MobCategory.CREATURE,
            builder -> builder.sized(0.7F, 0.9F)
                    .clientTrackingRange(12)
                    .updateInterval(2)
    );

    public static final DeferredHolder<EntityType<?>, EntityType<VoidNexusBoss>> VOID_NEXUS = ENTITIES.registerEntityType(
            "void_nexus",
            VoidNexusBoss::new,
            MobCategory.MONSTER,
            builder -> builder.sized(8.0F, 12.0F)
                    .clientTrackingRange(16)
                    .updateInterval(2)
                    .fireImmune()
    );

    /**
     * The crystal syncs every tick, where the other two sync every second tick, because it steers
     * on every server tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HomingVoidCrystal>> HOMING_VOID_CRYSTAL = ENTITIES.registerEntityType(
            "homing_void_crystal",
            HomingVoidCrystal::new,
            MobCategory.MISC,
            builder -> builder.sized(2.0F, 2.0F)
                    .clientTrackingRange(16)
                    .updateInterval(1)
                    .fireImmune()
    );

    private ModEntities() {
    }
}
