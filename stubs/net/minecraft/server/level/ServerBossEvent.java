// Stand-in for Minecraft's ServerBossEvent: a boss bar that keeps its players and its progress.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public final class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private float progress = 1.0F;

    /**
     * Ignores all four arguments; Minecraft's ServerBossEvent keeps its id, name, color and
     * overlay.
     */
    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void addPlayer(ServerPlayer player) {
        if (players.add(player)) {
            player.bossBars.add(this);
        }
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            player.bossBars.remove(this);
        }
    }
}
