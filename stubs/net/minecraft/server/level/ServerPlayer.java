// Stand-in for Minecraft's ServerPlayer: only what the mod, the host paths and the tests call.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public final class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    public final List<Component> systemMessages = new ArrayList<>();
    /** The boss bars this player's screen shows. */
    public final List<ServerBossEvent> bossBars = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(EntityType.PLAYER, level);
    }

    public void setGameMode(GameType gameType) {
        this.gameType = gameType;
        getAbilities().mayfly = gameType != GameType.SURVIVAL;
        getAbilities().invulnerable = gameType != GameType.SURVIVAL;
    }

    /**
     * Empty here; Minecraft sends the abilities to the client.
     */
    public void onUpdateAbilities() {
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }
}
