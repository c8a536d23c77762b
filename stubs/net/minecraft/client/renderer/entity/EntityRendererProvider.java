// Stand-in for Minecraft's EntityRendererProvider: only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    final class Context {
        public ModelPart bakeLayer(ModelLayerLocation layer) {
            // Unlike Minecraft, no geometry is baked from the layer.
            return new ModelPart(layer);
        }
    }
}
