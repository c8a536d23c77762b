// Stand-in for Minecraft's EntityRenderState: only what the mod reads and writes.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public float ageInTicks;
    public int lightCoords;
    public int outlineColor;
}
