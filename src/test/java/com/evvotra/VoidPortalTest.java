/*
 * Checks that a dragon fireball fired straight down by a bonded dragon opens a 5 by 5 void portal
 * 10 blocks above the world's minimum height. A player standing in that portal must be sent onto a
 * crystal block in the void level. A fireball from an enderman must not open a portal.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class VoidPortalTest {
    private final Game game = new Game();

    /**
     * Starts the fireball at y -40 heading down and gives it 20 ticks to land. Callers then check
     * whether it was used up.
     */
    private DragonFireball shootDown(LivingEntity owner) {
        DragonFireball fireball = new DragonFireball(game.level, owner, new Vec3(0, -1, 0));
        fireball.snapTo(40.5, -40, 0.5, 0, 0);
        game.level.addFreshEntity(fireball);
        game.ticks(20);
        return fireball;
    }

    private boolean portalAt(int x, int z) {
        return game.level.getBlockState(new BlockPos(x, game.level.getMinY() + 10, z)).is(ModBlocks.VOID_PORTAL.get());
    }

    @Test
    void bondedDragonsFireballOpensAPortalToTheVoidArena() {
        DragonFireball fireball = shootDown(game.spawn(ModEntities.BONDED_DRAGON.get(), 40.5, 200, 0.5));
        assertTrue(fireball.isRemoved());
        // The portal covers x 38 to 42 and z -2 to 2 around the landing column, and ends before x
        // 43.
        for (BlockPos pos : BlockPos.betweenClosed(38, 0, -2, 42, 0, 2)) {
            assertTrue(portalAt(pos.getX(), pos.getZ()));
        }
        assertFalse(portalAt(43, 0));

        game.player.snapTo(40.5, game.level.getMinY() + 10, 0.5, 0, 0);
        // Three ticks on the portal move the player to (0.5, about 89, 10.5) in the void level,
        // standing on the crystal at y 88.
        game.ticks(3);
        ServerLevel voidLevel = game.server.getLevel(VoidPortalBlock.VOID_LEVEL);
        assertSame(voidLevel, game.player.level());
        assertEquals(0.5, game.player.getX());
        assertEquals(10.5, game.player.getZ());
        assertEquals(89.0, game.player.getY(), 0.1);
        assertTrue(game.player.onGround());
        assertTrue(voidLevel.getBlockState(new BlockPos(0, 88, 10)).is(ModBlocks.VOID_CRYSTAL.get()));
    }

    @Test
    void anotherOwnersFireballOpensNothing() {
        DragonFireball fireball = shootDown(game.spawn(EntityType.ENDERMAN, 40.5, 200, 0.5));
        assertFalse(fireball.isRemoved());
        assertFalse(portalAt(40, 0));
    }
}
