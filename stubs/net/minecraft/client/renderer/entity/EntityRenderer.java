// Stand-in for Minecraft's EntityRenderer: only what the mod and the dispatcher call.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public void extractRenderState(T entity, S state, float partialTicks) {
        state.ageInTicks = entity.tickCount + partialTicks;
        // Light is always full brightness here, while Minecraft reads the world's light.
        state.lightCoords = 0xF000F0;
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraRenderState) {
    }

    protected boolean affectedByCulling(T entity) {
        return true;
    }

    /** Whether the entity is drawn for a view that sees the given box. */
    public boolean shouldRender(T entity, AABB view) {
        return !affectedByCulling(entity) || entity.getBoundingBox().intersects(view);
    }
}
