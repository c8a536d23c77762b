package com.evvotra;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Portal opened by a bonded dragon's breath near the bottom of the world; it carries whatever
 * enters it to the void dimension.
 */
public final class VoidPortalBlock extends Block {
    /**
     * Key of the void dimension. If the server has not loaded that dimension, the lookup in
     * entityInside finds nothing and no one is moved.
     */
    public static final ResourceKey<Level> VOID_LEVEL = ResourceKey.create(
            Registries.DIMENSION,
            Identifier.fromNamespaceAndPath("evvotra", "void")
    );

    public VoidPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Fills a flat 5 by 5 square of portal blocks centred on the given position.
     */
    public static void createBreathPortal(ServerLevel level, BlockPos center) {
        // betweenClosed includes both corners, so offsets of -2 and +2 give 5 blocks a side, 25 in
        // all, at the centre's own height.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-2, 0, -2), center.offset(2, 0, 2))) {
            level.setBlockAndUpdate(pos, ModBlocks.VOID_PORTAL.get().defaultBlockState());
        }
    }

    /**
     * Riders travel with their mount, so only an entity that is not a passenger is moved. It lands on
     * the arena floor that DragonEvents.ensureVoidNexus builds at y 88, ten blocks south of the boss.
     */
    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!(level instanceof ServerLevel serverLevel) || entity.isPassenger()) {
            return;
        }
        ServerLevel voidLevel = serverLevel.getServer().getLevel(VOID_LEVEL);
        if (voidLevel != null) {
            // An empty relative set makes every coordinate absolute. x 0.5 and z 10.5 are block
            // centres, and y 89 stands one above the floor. The entity keeps its own yaw and
            // pitch.
            entity.teleportTo(voidLevel, 0.5, 89.0, 10.5, Set.of(), entity.getYRot(), entity.getXRot(), false);
        }
    }
}
