// Stand-in for Minecraft's GoalSelector: it keeps the goals by priority; none is run.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public final class GoalSelector {
    public final List<Goal> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        // Priority is dropped and goals are never run.
        goals.add(goal);
    }
}
