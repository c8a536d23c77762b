/*
 * Checks what the void level builds and spawns on its own: a crystal arena floor with one nexus
 * boss, ender pearls and enderman sounds near players, and hunting crystals drawn by some
 * endermen. None of these may appear in the overworld. Each Game is a separate server. The first
 * test makes more of them to show the arena and boss are built on every fresh run, but not where a
 * floor already exists.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VoidWorldTest {
    private final Game game = new Game();
    private final ServerLevel voidLevel = game.server.getLevel(VoidPortalBlock.VOID_LEVEL);

    /**
     * Searches 300 blocks out on x and z, from y -100 to 400.
     */
    private static <T extends Entity> List<T> all(ServerLevel level, Class<T> type) {
        return level.getEntitiesOfClass(type, new AABB(-300, -100, -300, 300, 400, 300), e -> true);
    }

    @Test
    @Order(1)
    void arenaAndNexusAreBuiltOncePerServerRunInTheVoidOnly() {
        // This block lies in the space the build clears, so it must turn to air. Corners at ±16
        // with air at x 17 make the floor 33 blocks across.
        voidLevel.setBlockAndUpdate(new BlockPos(5, 100, 5), Blocks.STONE.defaultBlockState());
        game.ticks(2);
        for (BlockPos corner : List.of(new BlockPos(-16, 88, -16), new BlockPos(16, 88, 16))) {
            assertTrue(voidLevel.getBlockState(corner).is(ModBlocks.VOID_CRYSTAL.get()));
        }
        assertTrue(voidLevel.getBlockState(new BlockPos(17, 88, 0)).isAir());
        assertTrue(voidLevel.getBlockState(new BlockPos(5, 100, 5)).isAir());
        List<VoidNexusBoss> bosses = all(voidLevel, VoidNexusBoss.class);
        assertEquals(1, bosses.size());
        assertEquals("(0.5, 92.0, 0.5)", bosses.get(0).position().toString());
        assertTrue(all(game.level, VoidNexusBoss.class).isEmpty());

        Game next = new Game();
        ServerLevel nextVoid = next.server.getLevel(VoidPortalBlock.VOID_LEVEL);
        next.ticks(2);
        assertEquals(1, all(nextVoid, VoidNexusBoss.class).size());
        // A crystal placed at the arena centre before any tick makes the level count as built, so
        // no boss spawns.
        Game saved = new Game();
        ServerLevel savedVoid = saved.server.getLevel(VoidPortalBlock.VOID_LEVEL);
        savedVoid.setBlockAndUpdate(new BlockPos(0, 88, 0), ModBlocks.VOID_CRYSTAL.get().defaultBlockState());
        saved.ticks(2);
        assertTrue(all(savedVoid, VoidNexusBoss.class).isEmpty());
    }

    @Test
    void pearlsAndWhispersComeNearPlayersInTheVoid() {
        // The 61 by 61 stone floor gives pearls a place to land. They are expected at y 89.15,
        // just above its top at 89.
        for (BlockPos pos : BlockPos.betweenClosed(-30, 88, -30, 30, 88, 30)) {
            voidLevel.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        ServerPlayer visitor = new ServerPlayer(voidLevel);
        visitor.snapTo(0.5, 89, 10.5, 0, 0);
        voidLevel.addFreshEntity(visitor);
        game.ticks(1000);
        List<ItemEntity> pearls = all(voidLevel, ItemEntity.class);
        // The 11 to 140 range allows for random spawn counts over 1000 ticks.
        assertTrue(pearls.size() > 10 && pearls.size() <= 140, "pearls: " + pearls.size());
        for (ItemEntity pearl : pearls) {
            assertTrue(pearl.getItem().is(Items.ENDER_PEARL) && pearl.getItem().getCount() <= 3);
            assertEquals(89.15, pearl.getY(), 1.0E-9);
        }
        assertTrue(voidLevel.sounds.contains(SoundEvents.ENDERMAN_AMBIENT));
        assertTrue(all(game.level, ItemEntity.class).isEmpty());
        assertTrue(!game.level.sounds.contains(SoundEvents.ENDERMAN_AMBIENT));

        // Top up to 96, for example adding 56 if 40 were found. A count still at 96 after 100
        // ticks shows nothing more spawns at that level.
        for (int i = pearls.size(); i < 96; i++) {
            voidLevel.addFreshEntity(new ItemEntity(voidLevel, 0.5, 89, 0.5, new ItemStack(Items.ENDER_PEARL)));
        }
        game.ticks(100);
        assertEquals(96, all(voidLevel, ItemEntity.class).size());
    }

    @Test
    void someEndermenInTheVoidDrawHuntingCrystals() {
        // Steps of 30 from -105 to 105 give 8 positions per axis, so 64 endermen per level. Some
        // but not all must draw a crystal.
        for (int x = -105; x <= 105; x += 30) {
            for (int z = -105; z <= 105; z += 30) {
                game.spawn(EntityType.ENDERMAN, x, 65, z);
                game.spawn(voidLevel, EntityType.ENDERMAN, x, 89, z);
            }
        }
        game.ticks(40);
        int crystals = all(voidLevel, HomingVoidCrystal.class).size();
        assertTrue(crystals > 0 && crystals < 64, "crystals: " + crystals);
        assertTrue(all(game.level, HomingVoidCrystal.class).isEmpty());
    }
}
