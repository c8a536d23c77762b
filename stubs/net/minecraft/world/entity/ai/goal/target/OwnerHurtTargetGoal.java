// Stand-in for Minecraft's OwnerHurtTargetGoal: kept by the goal selector, not run.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public final class OwnerHurtTargetGoal extends Goal {
    public OwnerHurtTargetGoal(TamableAnimal mob) {
    }
}
