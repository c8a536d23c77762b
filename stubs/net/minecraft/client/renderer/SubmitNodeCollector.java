// Stand-in for Minecraft's SubmitNodeCollector: it records each model submitted, with its texture or
// render type, overlay and a copy of the pose, and each crystal beam; nothing is drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;

public final class SubmitNodeCollector {
    public final List<Submission> models = new ArrayList<>();
    public final List<Beam> beams = new ArrayList<>();

    public <S> void submitModel(Model model, S state, PoseStack poseStack, Identifier texture, int light, int overlay,
                                int outlineColor, @Nullable Object crumblingOverlay) {
        // Light, outline colour and crumbling overlay are ignored, unlike in Minecraft. The pose
        // is copied, so later pose changes leave a recorded submission unchanged.
        models.add(new Submission(model, state, texture, null, overlay, new Matrix4f(poseStack.pose())));
    }

    public <S> void submitModel(Model model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay,
                                int outlineColor, @Nullable Object crumblingOverlay) {
        models.add(new Submission(model, state, null, renderType, overlay, new Matrix4f(poseStack.pose())));
    }

    public record Submission(Model model, Object state, @Nullable Identifier texture, @Nullable RenderType renderType,
                             int overlay, Matrix4f pose) {
    }

    public record Beam(Vector3f from, Vector3f to) {
    }
}
