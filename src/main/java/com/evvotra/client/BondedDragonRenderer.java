/*
 * Draws the bonded dragon with the vanilla ender dragon model and textures, shrunk for babies and
 * posed by what it is doing. Each frame extractRenderState runs first: it copies the entity's
 * baby, ground-movement, water and sit flags into State, picks a wing-flap speed, and pushes the
 * interpolated height and yaw into the flight history. submit then reads only that snapshot. It
 * stacks a bob or tilt for the current mode, turns the body to the yaw, pitches it from the
 * history, and submits the textured model and a glowing eyes layer in the same pose. Inherited
 * dragon-state fields that the shown code does not drive are set to fixed values every frame.
 */
package com.evvotra.client;

import com.evvotra.BondedDragon;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EnderDragonRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class BondedDragonRenderer
        extends EntityRenderer<BondedDragon, BondedDragonRenderer.State> {

    private static final Identifier DRAGON_TEXTURE =
            Identifier.withDefaultNamespace("textures/entity/enderdragon/dragon.png");
    private static final Identifier DRAGON_EYES =
            Identifier.withDefaultNamespace("textures/entity/enderdragon/dragon_eyes.png");
    /**
     * The eyes render type is built once from the eye texture and reused by every submit call.
     */
    private static final RenderType EYES = RenderTypes.eyes(DRAGON_EYES);

    private static final float ADULT_RENDER_SCALE = 1.0F;
    /**
     * Scale is applied before every other transform, so later offsets shrink with it; for a baby
     * the 0.55 sitting lift becomes 0.1375 blocks.
     */
    private static final float BABY_RENDER_SCALE = 0.25F;

    private final EnderDragonModel model;

    public BondedDragonRenderer(EntityRendererProvider.Context context) {
        super(context);
        shadowRadius = 1.25F;
        model = new EnderDragonModel(context.bakeLayer(ModelLayers.ENDER_DRAGON));
    }

    @Override
    public void submit(
            State state,
            PoseStack poseStack,
            SubmitNodeCollector nodeCollector,
            CameraRenderState cameraRenderState
    ) {
        // Every transform below is undone by popPose, so none of them reach super.submit.
        poseStack.pushPose();

        float scale = state.baby ? BABY_RENDER_SCALE : ADULT_RENDER_SCALE;
        poseStack.scale(scale, scale, scale);

        // Shared animation clock for the bob and sway waves; walking uses tick * 1.8, about 0.99
        // radians per tick, so abs(sin) gives one hop roughly every 3.17 ticks.
        float tick = state.ageInTicks * 0.55F;
        // Sitting wins over swimming, and swimming wins over walking; when none is set, as in
        // flight, no extra transform is added.
        if (state.sitting) {
            // Sitting lifts the body 0.55, squashes it to 84 percent height and tips it 7 degrees
            // about X.
            poseStack.translate(0.0F, 0.55F, 0.0F);
            poseStack.scale(1.0F, 0.84F, 1.0F);
            poseStack.mulPose(Axis.XP.rotationDegrees(-7.0F));
        } else if (state.swimming) {
            // Swimming bobs up to 0.12 blocks either way, rocks the pitch between -14 and -8
            // degrees, and rolls up to 4 degrees on a slower wave.
            float swim = Mth.sin(tick);
            poseStack.translate(0.0F, swim * 0.12F, 0.0F);
            poseStack.mulPose(Axis.XP.rotationDegrees(-11.0F + swim * 3.0F));
            poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(tick * 0.7F) * 4.0F));
        } else if (state.walking) {
            // abs keeps each hop at or above rest height, between 0 and 0.14 blocks, while the
            // unsigned sine and cosine give a small side roll and nod.
            float step = Math.abs(Mth.sin(tick * 1.8F));
            poseStack.translate(0.0F, step * 0.14F, 0.0F);
            poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(tick * 1.8F) * 3.5F));
            poseStack.mulPose(Axis.XP.rotationDegrees(Mth.cos(tick * 1.8F) * 1.5F));
        }

        // bodyYaw was already interpolated in extractRenderState, so it is used here without
        // another lerp.
        float yRot = state.bodyYaw;
        // Pitch comes from the height difference between flight history entries 5 and 10; a climb
        // of 0.5 blocks tilts the body 5 degrees.
        float xRot = (float) (state.getHistoricalPos(5).y() - state.getHistoricalPos(10).y());
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(xRot * 10.0F));
        // Here the model is moved and flipped into place; the scale of -1 on X and
        // Y turns the model upright, so changing the order moves the dragon off its hitbox.
        poseStack.translate(0.0F, 0.0F, 1.0F);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);

        // The red hurt tint is packed in while hurtTime is above zero; the eyes pass below uses no
        // overlay, so the eyes never turn red.
        int overlay = OverlayTexture.pack(0.0F, state.hasRedOverlay);
        nodeCollector.submitModel(
                model,
                state,
                poseStack,
                DRAGON_TEXTURE,
                state.lightCoords,
                overlay,
                state.outlineColor,
                null
        );
        // Second pass with the same model and pose, drawn with the eyes render type over the
        // textured body.
        nodeCollector.submitModel(
                model,
                state,
                poseStack,
                EYES,
                state.lightCoords,
                OverlayTexture.NO_OVERLAY,
                state.outlineColor,
                null
        );

        poseStack.popPose();
        // Called after popPose, so the base renderer sees the pose stack as it was passed in.
        super.submit(state, poseStack, nodeCollector, cameraRenderState);
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(BondedDragon dragon, State state, float partialTicks) {
        super.extractRenderState(dragon, state, partialTicks);
        // Flags are copied each frame, so submit never reads the entity directly.
        state.baby = dragon.isBaby();
        // A squared horizontal speed above 0.0025 means more than 0.05 blocks per tick, and it
        // only counts while on the ground.
        state.walking = dragon.onGround()
                && dragon.getDeltaMovement().horizontalDistanceSqr() > 0.0025D;
        state.swimming = dragon.isInWater();
        state.sitting = dragon.isOrderedToSit();
        // Flap speed follows the same order as submit: sitting, then swimming, then walking, then
        // the airborne default. At walking speed, 20 ticks advance flapTime by 1.5.
        float animationSpeed = state.sitting ? 0.004F
                : state.swimming ? 0.025F
                : state.walking ? 0.075F
                        : 0.035F;
        state.flapTime = (dragon.tickCount + partialTicks) * animationSpeed;
        // Death, beam, landing and egg-distance fields are fixed to neutral values every frame,
        // since the dragon has no such state here.
        state.deathTime = 0.0F;
        state.hasRedOverlay = dragon.hurtTime > 0;
        state.beamOffset = null;
        state.isLandingOrTakingOff = false;
        // The inherited isSitting flag mirrors the local sitting flag.
        state.isSitting = dragon.isOrderedToSit();
        state.distanceToEgg = 0.0D;
        state.partialTicks = partialTicks;

        // Store the already-interpolated visual yaw.
        state.bodyYaw = Mth.rotLerp(partialTicks, dragon.yRotO, dragon.getYRot());
        // Each extract call pushes the interpolated height and yaw, so the pitch in submit is
        // measured over recent frames, not ticks.
        state.flightHistory.record(
                Mth.lerp(partialTicks, dragon.yo, dragon.getY()),
                Mth.rotLerp(partialTicks, dragon.yRotO, dragon.getYRot())
        );
    }

    /** Always rendered, regardless of frustum culling. */
    @Override
    protected boolean affectedByCulling(BondedDragon dragon) {
        return false;
    }

    /**
     * Adds the renderer's own flags to the vanilla dragon state; extractRenderState fills them and
     * submit reads them.
     */
    public static final class State extends EnderDragonRenderState {
        public boolean baby;
        public float bodyYaw;
        public boolean walking;
        public boolean swimming;
        public boolean sitting;
    }
}
