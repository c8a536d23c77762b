// Stand-in for Minecraft's MobEffects: only the effects that the mod names.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect INSTANT_DAMAGE = new MobEffect("instant_damage");
    public static final MobEffect SLOWNESS = new MobEffect("slowness");
}
