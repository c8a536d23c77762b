// Stand-in for Mojang's PoseStack: only what the mod calls; a stack of JOML poses.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class PoseStack {
    /**
     * Only the position matrix is kept. Minecraft also keeps a normal matrix that scale and
     * mulPose update.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public Matrix4f pose() {
        return poses.peek();
    }

    public void pushPose() {
        poses.push(new Matrix4f(pose()));
    }

    public void popPose() {
        poses.pop();
    }

    public void scale(float x, float y, float z) {
        pose().scale(x, y, z);
    }

    public void translate(float x, float y, float z) {
        pose().translate(x, y, z);
    }

    public void translate(Vec3 offset) {
        translate((float) offset.x, (float) offset.y, (float) offset.z);
    }

    public void mulPose(Quaternionf rotation) {
        pose().rotate(rotation);
    }
}
