/*
 * Draws the Void Nexus boss as the end crystal model scaled tenfold, with its own texture and a
 * glow layer, plus a beam to a block when the boss reports a target. extractRenderState runs first
 * each frame: it sets the age from tickCount plus the partial tick, shows the base, and stores the
 * offset from the boss's interpolated position to the centre of the target block, or null when
 * there is none. submit draws both texture layers in one scaled pose, pops it, then draws the beam
 * at normal scale.
 */
package com.evvotra.client;

import com.evvotra.VoidNexusBoss;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.crystal.EndCrystalModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EndCrystalRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

public final class VoidNexusRenderer
        extends EntityRenderer<VoidNexusBoss, EndCrystalRenderState> {

    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("evvotra", "textures/entity/void_nexus.png");
    /**
     * Glow layer built once with the eyes render type from the boss's own glow texture.
     */
    private static final RenderType GLOW =
            RenderTypes.eyes(Identifier.fromNamespaceAndPath("evvotra",
                    "textures/entity/void_nexus_glow.png"));
    private final EndCrystalModel model;

    public VoidNexusRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The large shadow matches the tenfold model scale.
        shadowRadius = 5.0F;
        model = new EndCrystalModel(context.bakeLayer(ModelLayers.END_CRYSTAL));
    }

    @Override
    public void submit(EndCrystalRenderState state, PoseStack poseStack,
                       SubmitNodeCollector nodeCollector,
                       CameraRenderState cameraRenderState) {
        poseStack.pushPose();
        // The translate comes after the scale, so its -0.5 is in scaled units and lowers the model
        // 5 blocks.
        poseStack.scale(10.0F, 10.0F, 10.0F);
        poseStack.translate(0.0F, -0.5F, 0.0F);
        nodeCollector.submitModel(model, state, poseStack, TEXTURE,
                state.lightCoords, OverlayTexture.NO_OVERLAY,
                state.outlineColor, null);
        // The glow pass reuses the same pose and draws over the textured model without the hurt
        // overlay.
        nodeCollector.submitModel(model, state, poseStack, GLOW,
                state.lightCoords, OverlayTexture.NO_OVERLAY,
                state.outlineColor, null);
        // The pose is popped before the beam; otherwise a 3-block offset would be stretched to 30.
        poseStack.popPose();

        if (state.beamOffset != null) {
            Vec3 offset = state.beamOffset;
            // Pushed and popped, so super.submit draws the name tag above the boss, not at the target.
            poseStack.pushPose();
            poseStack.translate(offset);
            EnderDragonRenderer.submitCrystalBeams(
                    (float) -offset.x,
                    (float) -offset.y,
                    (float) -offset.z,
                    state.ageInTicks,
                    poseStack,
                    nodeCollector,
                    state.lightCoords
            );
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
    public void extractRenderState(VoidNexusBoss boss, EndCrystalRenderState state,
                                   float partialTicks) {
        super.extractRenderState(boss, state, partialTicks);
        // Age is the entity's tickCount plus the partial tick, which drives the crystal spin and
        // beam animation.
        state.ageInTicks = boss.tickCount + partialTicks;
        // Unlike the homing crystal, the boss shows the crystal's base.
        state.showsBottom = true;
        BlockPos target = boss.getBeamTarget();
        // A null target leaves beamOffset null, and submit then skips the beam.
        state.beamOffset = target == null ? null
                : Vec3.atCenterOf(target).subtract(boss.getPosition(partialTicks));
    }
}
