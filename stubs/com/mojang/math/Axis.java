// Stand-in for Mojang's Axis: only what the mod calls.
package com.mojang.math;

import org.joml.Quaternionf;

public enum Axis {
    XP, YP, ZP;

    public Quaternionf rotationDegrees(float degrees) {
        float radians = (float) Math.toRadians(degrees);
        return switch (this) {
            case XP -> new Quaternionf().rotationX(radians);
            case YP -> new Quaternionf().rotationY(radians);
            case ZP -> new Quaternionf().rotationZ(radians);
        };
    }
}
