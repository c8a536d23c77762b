// Stand-in for Minecraft's RenderTypes: only what the mod calls.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType eyes(Identifier texture) {
        return new RenderType("eyes", texture);
    }
}
