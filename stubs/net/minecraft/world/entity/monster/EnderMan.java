// Stand-in for Minecraft's EnderMan: a plain monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public final class EnderMan extends Monster {
    public EnderMan(EntityType<EnderMan> type, Level level) {
        super(type, level);
    }
}
