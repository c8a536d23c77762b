/*
 * Draws the homing crystal as the vanilla end crystal model at 2.5 times size, with an optional
 * beam to a block. extractRenderState runs first each frame: it sets the age from the crystal's
 * own time counter, hides the base, and stores the offset from the crystal's interpolated position
 * to the centre of the beam target. That offset is null when there is no target. submit then draws
 * the scaled model and, when an offset is present, the beam at normal scale.
 */
package com.evvotra.client;

import com.evvotra.HomingVoidCrystal;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.crystal.EndCrystalModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EndCrystalRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

public final class HomingVoidCrystalRenderer
        extends EntityRenderer<HomingVoidCrystal, EndCrystalRenderState> {

    private static final Identifier TEXTURE =
            Identifier.withDefaultNamespace("textures/entity/end_crystal/end_crystal.png");
    private final EndCrystalModel model;

    public HomingVoidCrystalRenderer(EntityRendererProvider.Context context) {
        super(context);
        shadowRadius = 0.8F;
        model = new EndCrystalModel(context.bakeLayer(ModelLayers.END_CRYSTAL));
    }

    @Override
    public void submit(EndCrystalRenderState state, PoseStack poseStack,
                       SubmitNodeCollector nodeCollector,
                       CameraRenderState cameraRenderState) {
        poseStack.pushPose();
        // The translate comes after the scale, so its -0.5 is in scaled units and lowers the model
        // 1.25 blocks.
        poseStack.scale(2.5F, 2.5F, 2.5F);
        poseStack.translate(0.0F, -0.5F, 0.0F);
        nodeCollector.submitModel(model, state, poseStack, TEXTURE,
                state.lightCoords, OverlayTexture.NO_OVERLAY,
                state.outlineColor, null);
        // The pose is popped before the beam, so the beam is not enlarged 2.5 times along with the
        // model.
        poseStack.popPose();
        // As on the Void Nexus: unscaled, moved to the target and drawn back to the crystal.
        if (state.beamOffset != null) {
            Vec3 offset = state.beamOffset;
            poseStack.pushPose();
            poseStack.translate(offset);
            EnderDragonRenderer.submitCrystalBeams((float) -offset.x, (float) -offset.y, (float) -offset.z,
                    state.ageInTicks, poseStack, nodeCollector, state.lightCoords);
            poseStack.popPose();
        }
        // Runs with the pose stack back as it was passed in.
        super.submit(state, poseStack, nodeCollector, cameraRenderState);
    }

    @Override
    public EndCrystalRenderState createRenderState() {
        return new EndCrystalRenderState();
    }

    @Override
    public void extractRenderState(HomingVoidCrystal crystal, EndCrystalRenderState state,
                                   float partialTicks) {
        super.extractRenderState(crystal, state, partialTicks);
        // Age comes from the crystal's time field plus the partial tick, not from tickCount.
        state.ageInTicks = crystal.time + partialTicks;
        // The base is hidden for this crystal.
        state.showsBottom = false;
        BlockPos target = crystal.getBeamTarget();
        // With a target block at (10, 64, 10), the centre is (10.5, 64.5, 10.5); a crystal at
        // (8.5, 70, 10.5) gives an offset of (2, -5.5, 0).
        state.beamOffset = target == null ? null
                : Vec3.atCenterOf(target).subtract(crystal.getPosition(partialTicks));
    }
}
