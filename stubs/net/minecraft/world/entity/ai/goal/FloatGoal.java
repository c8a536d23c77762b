// Stand-in for Minecraft's FloatGoal: kept by the goal selector, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public final class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
    }
}
