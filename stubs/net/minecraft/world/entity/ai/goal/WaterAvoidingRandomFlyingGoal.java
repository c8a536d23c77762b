// Stand-in for Minecraft's WaterAvoidingRandomFlyingGoal: kept by the goal selector, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public final class WaterAvoidingRandomFlyingGoal extends Goal {
    public WaterAvoidingRandomFlyingGoal(Mob mob, double speed) {
    }
}
