// Stand-in for Minecraft's CameraRenderState: the camera, which the mod only hands on.
package net.minecraft.client.renderer.state.level;

public final class CameraRenderState {
}
