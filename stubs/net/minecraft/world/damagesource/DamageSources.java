// Stand-in for Minecraft's DamageSources: only what the mod and the host call.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public final class DamageSources {
    public static final DamageSources INSTANCE = new DamageSources();

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob_attack", mob, mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player_attack", player, player);
    }

    public DamageSource explosion(@Nullable Entity source, @Nullable Entity attacker) {
        // Always the explosion type; Minecraft picks player_explosion when both entities are
        // given.
        return new DamageSource("explosion", source, attacker);
    }

    public DamageSource generic() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource genericKill() {
        return new DamageSource("generic_kill", null, null);
    }
}
