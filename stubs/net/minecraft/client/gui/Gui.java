// Stand-in for Minecraft's Gui: the open screen, null unless set.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

import org.jspecify.annotations.Nullable;

public final class Gui {
    public @Nullable Screen screen;

    public @Nullable Screen screen() {
        return screen;
    }
}
