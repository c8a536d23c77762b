// Stand-in for Minecraft's EnderDragonRenderer: only what the mod calls; the beam is recorded from
// the pose's origin to its end.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;

import org.joml.Vector3f;

public final class EnderDragonRenderer {
    public static void submitCrystalBeams(float x, float y, float z, float ageInTicks, PoseStack poseStack,
                                          SubmitNodeCollector collector, int light) {
        // Ignores age and light, unlike Minecraft.
        collector.beams.add(new SubmitNodeCollector.Beam(
                poseStack.pose().transformPosition(new Vector3f()),
                poseStack.pose().transformPosition(new Vector3f(x, y, z))));
    }
}
