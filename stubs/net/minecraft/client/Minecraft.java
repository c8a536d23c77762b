// Stand-in for Minecraft's client: its player, its gui, and a tick that posts ClientTickEvent.Post.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jspecify.annotations.Nullable;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** One process plays client and integrated server, so this is the server's player. */
    public @Nullable Player player;
    public final Gui gui = new Gui();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void tick() {
        // Posts no ClientTickEvent.Pre, unlike Minecraft's tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }
}
