// Stand-in for Minecraft's EntityRenderDispatcher: makes the registered renderer for an entity's
// type, extracts its state and submits it with a fresh PoseStack.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class EntityRenderDispatcher {
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T, ?> getRenderer(T entity) {
        // A new renderer is built on every call, whereas Minecraft builds its renderers once when
        // resources load and reuses them.
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) EntityRenderersEvent.RegisterRenderers.PROVIDERS.get(entity.getType());
        return provider.create(new EntityRendererProvider.Context());
    }

    public static <T extends Entity> SubmitNodeCollector render(T entity, float partialTicks) {
        return submit(getRenderer(entity), entity, partialTicks);
    }

    private static <T extends Entity, S extends EntityRenderState> SubmitNodeCollector submit(EntityRenderer<T, S> renderer, T entity, float partialTicks) {
        S state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTicks);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector;
    }
}
