// Stand-in for Minecraft's ServerPlayerGameMode: breaking a block and using an item on one, with their events.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

public final class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public boolean destroyBlock(BlockPos pos) {
        // Only the event and the removal; Minecraft also handles game mode, tools, drops and the
        // block's own break logic.
        return !NeoForge.EVENT_BUS.post(new BreakBlockEvent(pos, player)).isCanceled() && player.level().removeBlock(pos, false);
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hit.getBlockPos(), stack));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        InteractionResult result = level.getBlockState(hit.getBlockPos()).useWithoutItem(level, player, hit);
        if (result != InteractionResult.PASS) {
            return result;
        }
        return stack.getItem().useOn(new UseOnContext(level, player, hand, stack, hit.getBlockPos()));
    }
}
