// Stand-in for NeoForge's BreakBlockEvent: only what the mod calls.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class BreakBlockEvent extends Event implements ICancellableEvent {
    private final BlockPos pos;
    private final Player player;

    public BreakBlockEvent(BlockPos pos, Player player) {
        this.pos = pos;
        this.player = player;
    }

    public BlockPos getPos() {
        return pos;
    }

    public Player getPlayer() {
        return player;
    }
}
