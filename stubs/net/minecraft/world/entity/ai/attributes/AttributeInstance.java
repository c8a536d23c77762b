// Stand-in for Minecraft's AttributeInstance: a base value, with no modifiers.
package net.minecraft.world.entity.ai.attributes;

public final class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        // Not clamped to the attribute's range, unlike Minecraft.
        return baseValue;
    }
}
