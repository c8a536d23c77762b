// Stand-in for Minecraft's Screen: an open menu or dialog.
package net.minecraft.client.gui.screens;

public class Screen {
}
