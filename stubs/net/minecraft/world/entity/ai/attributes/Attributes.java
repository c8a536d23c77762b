// Stand-in for Minecraft's Attributes: only the attributes that the mod names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Unlike Minecraft's, these have no default or range, so no value is clamped.
     */
    public static final Attribute MAX_HEALTH = new Attribute("max_health");
    public static final Attribute FLYING_SPEED = new Attribute("flying_speed");
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed");
    public static final Attribute ATTACK_DAMAGE = new Attribute("attack_damage");
    public static final Attribute FOLLOW_RANGE = new Attribute("follow_range");
    public static final Attribute SCALE = new Attribute("scale");
    public static final Attribute ARMOR = new Attribute("armor");
    public static final Attribute ARMOR_TOUGHNESS = new Attribute("armor_toughness");
    public static final Attribute KNOCKBACK_RESISTANCE = new Attribute("knockback_resistance");
}
