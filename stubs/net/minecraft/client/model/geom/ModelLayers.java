// Stand-in for Minecraft's ModelLayers: only the layers that the mod names.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation ENDER_DRAGON = new ModelLayerLocation(Identifier.withDefaultNamespace("ender_dragon"), "main");
    public static final ModelLayerLocation END_CRYSTAL = new ModelLayerLocation(Identifier.withDefaultNamespace("end_crystal"), "main");
}
