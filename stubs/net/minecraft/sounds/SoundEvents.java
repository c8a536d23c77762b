// Stand-in for Minecraft's SoundEvents: only the sounds that the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    /**
     * Names here drop the category prefix that Minecraft's sound ids carry, such as
     * entity.ender_dragon.hurt.
     */
    public static final SoundEvent ENDER_DRAGON_HURT = new SoundEvent("ender_dragon.hurt");
    public static final SoundEvent ENDER_DRAGON_GROWL = new SoundEvent("ender_dragon.growl");
    public static final SoundEvent ENDER_DRAGON_SHOOT = new SoundEvent("ender_dragon.shoot");
    public static final SoundEvent ENDER_DRAGON_AMBIENT = new SoundEvent("ender_dragon.ambient");
    public static final SoundEvent ENDER_DRAGON_DEATH = new SoundEvent("ender_dragon.death");
    public static final SoundEvent ENDER_DRAGON_FLAP = new SoundEvent("ender_dragon.flap");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent("amethyst_block.chime");
    public static final SoundEvent ARMOR_EQUIP_NETHERITE = new SoundEvent("armor.equip_netherite");
    public static final SoundEvent END_PORTAL_SPAWN = new SoundEvent("end_portal.spawn");
    public static final SoundEvent END_PORTAL_FRAME_FILL = new SoundEvent("end_portal_frame.fill");
    public static final SoundEvent ENDERMAN_AMBIENT = new SoundEvent("enderman.ambient");
    public static final SoundEvent ENDERMAN_DEATH = new SoundEvent("enderman.death");
    public static final SoundEvent CHAIN_BREAK = new SoundEvent("chain.break");
    public static final Holder<SoundEvent> TRIDENT_RIPTIDE_3 = new Holder<>(new SoundEvent("trident.riptide_3"));
    public static final Holder<SoundEvent> SOUL_ESCAPE = new Holder<>(new SoundEvent("soul_escape"));
}
