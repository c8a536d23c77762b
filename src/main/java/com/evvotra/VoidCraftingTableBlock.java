/*
 * A crafting table block that opens VoidCraftingMenu under its own translated title, and inherits
 * every other behavior.
 */
package com.evvotra;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class VoidCraftingTableBlock extends CraftingTableBlock {
    /**
     * Rebuilds the block from its properties. codec() returns it so this block type serializes as
     * this class.
     */
    public static final MapCodec<VoidCraftingTableBlock> CODEC = simpleCodec(VoidCraftingTableBlock::new);
    private static final Component TITLE = Component.translatable("container.evvotra.void_crafting");

    public VoidCraftingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends VoidCraftingTableBlock> codec() {
        return CODEC;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider(
                (containerId, inventory, player) -> new VoidCraftingMenu(containerId, inventory, ContainerLevelAccess.create(level, pos)),
                TITLE
        );
    }
}
