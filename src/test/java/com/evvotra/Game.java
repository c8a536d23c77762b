/*
 * Sets up the world each test runs in: a new server and overworld, a 49 × 49 stone floor at y 64,
 * and one player standing at (0.5, 65, 0.5) who is also set as the client's player. The mod itself
 * is loaded through ModLoader only once per JVM, guarded by a static flag that every Game shares.
 * The helpers add players and entities, run server ticks, put a stack in a main hand, use the held
 * item on a block, and read the latest overlay message.
 */
package com.evvotra;

import com.evvotra.client.EvvoTraClient;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

/** The mod loaded once through ModLoader, as the game loads it, and a server with one player on a stone floor at y 64. */
final class Game {
    /**
     * Shared by every Game, so ModLoader.load runs for the first Game in the JVM only.
     */
    private static boolean loaded;
    final MinecraftServer server = new MinecraftServer();
    final ServerLevel level = server.overworld();
    final ServerPlayer player;

    Game() {
        if (!loaded) {
            try {
                ModLoader.load(EvvoTra.class.getName(), EvvoTraClient.class.getName());
            } catch (Exception e) {
                // Any failure while loading is rethrown unchecked, so the constructor needs no
                // throws clause and the test fails at once.
                throw new IllegalStateException(e);
            }
            // Set only after a successful load, so a load that throws is tried again by the next
            // Game.
            loaded = true;
        }
        // Covers x and z from -24 to 24 inclusive. All test positions stand on it at y 65.
        for (BlockPos pos : BlockPos.betweenClosed(-24, 64, -24, 24, 64, 24)) {
            level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        player = addPlayer(0.5, 0.5);
        // Client ticks and key presses in the tests act on this same server player.
        Minecraft.getInstance().player = player;
    }

    ServerPlayer addPlayer(double x, double z) {
        ServerPlayer added = new ServerPlayer(level);
        // Every added player stands at y 65, directly on the floor, facing +z.
        added.snapTo(x, 65.0, z, 0.0F, 0.0F);
        level.addFreshEntity(added);
        return added;
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        return spawn(level, type, x, y, z);
    }

    <T extends Entity> T spawn(ServerLevel where, EntityType<T> type, double x, double y, double z) {
        // The entity is positioned before addFreshEntity, so it enters the level at its final
        // spot.
        T entity = type.create(where, EntitySpawnReason.TRIGGERED);
        entity.snapTo(x, y, z, 0.0F, 0.0F);
        where.addFreshEntity(entity);
        return entity;
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
        }
    }

    ItemStack hold(Player holder, ItemStack stack) {
        // Returns the same stack object that was equipped, so tests can watch its count fall as
        // items are used.
        holder.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return stack;
    }

    InteractionResult useOn(BlockPos pos) {
        // The hit is aimed at the block's centre and uses the main-hand item of the default player
        // only.
        return player.gameMode.useItemOn(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), pos));
    }

    static String overlay(Player player) {
        // Reads the newest overlay message. Callers rely on at least one message having been sent.
        return player.overlayMessages.get(player.overlayMessages.size() - 1).getString();
    }
}
