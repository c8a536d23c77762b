// Stand-in for Minecraft's OverlayTexture: packs the white flash and the red hurt flag.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = pack(0.0F, false);

    public static int pack(float whiteFlash, boolean hurt) {
        // Hurt packs as 1, else 0; Minecraft packs 3 and 10.
        return (int) (whiteFlash * 15.0F) | (hurt ? 1 : 0) << 16;
    }
}
