// Stand-in for NeoForge's EventHooks: only what the mod calls; griefing follows the level's flag.
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public final class EventHooks {
    /**
     * The entity is ignored here; NeoForge also posts an event.
     */
    public static boolean canEntityGrief(ServerLevel level, Entity entity) {
        return level.mobGriefing;
    }
}
