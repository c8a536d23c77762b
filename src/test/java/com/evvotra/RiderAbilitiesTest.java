/*
 * Checks the riding keys, which are pressed on the client and then observed in the server world.
 * Each test starts with the player tamed onto and riding a dragon at y 100, after one server tick.
 * The helper hold presses a key, runs the given number of client ticks, then releases it and runs
 * one more client tick so the release is seen. The helper all collects entities of a type within a
 * wide box around the origin.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.hurtingprojectile.DragonFireball;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RiderAbilitiesTest {
    private final Game game = new Game();
    /**
     * Field initialisers run before the constructor body, so the dragon already exists when the
     * constructor tames and mounts it.
     */
    private final BondedDragon dragon = game.spawn(ModEntities.BONDED_DRAGON.get(), 0.5, 100, 0.5);

    RiderAbilitiesTest() {
        dragon.tame(game.player);
        game.player.startRiding(dragon);
        game.ticks(1);
    }

    private static void hold(int key, int clientTicks) {
        KeyMapping.set(key, true);
        for (int i = 0; i < clientTicks; i++) {
            Minecraft.getInstance().tick();
        }
        KeyMapping.set(key, false);
        Minecraft.getInstance().tick();
    }

    private <T extends Entity> List<T> all(Class<T> type) {
        return game.level.getEntitiesOfClass(type, new AABB(-500, -100, -500, 500, 400, 500), e -> true);
    }

    @Test
    void breathKeyMakesACloudAlongTheGazeOncePer200Ticks() {
        // One R press puts a single instant-damage cloud 7 blocks along the rider's gaze from the
        // eyes, with radius 3.5 and a duration of 140 ticks.
        hold(InputConstants.KEY_R, 1);
        List<AreaEffectCloud> clouds = all(AreaEffectCloud.class);
        assertEquals(1, clouds.size());
        AreaEffectCloud cloud = clouds.get(0);
        Vec3 expected = game.player.getEyePosition().add(game.player.getLookAngle().scale(7.0));
        assertEquals(0.0, cloud.position().distanceTo(expected), 1.0E-9);
        assertEquals(3.5F, cloud.getRadius());
        assertEquals(140, cloud.getDuration());
        assertEquals(MobEffects.INSTANT_DAMAGE, cloud.getEffects().get(0).effect());
        // A second press right away adds no cloud. After 200 ticks the first cloud has expired and
        // another press makes exactly one new cloud.
        hold(InputConstants.KEY_R, 1);
        assertEquals(1, all(AreaEffectCloud.class).size());
        game.ticks(200);
        assertTrue(cloud.isRemoved());
        hold(InputConstants.KEY_R, 1);
        assertEquals(1, all(AreaEffectCloud.class).size());
    }

    @Test
    void fireballNeedsAFullChargeAndWaits400Ticks() {
        // X is held for 60 client ticks, but it is released while a screen is open, and no
        // fireball appears after the screen closes.
        KeyMapping.set(InputConstants.KEY_X, true);
        for (int i = 0; i < 60; i++) {
            Minecraft.getInstance().tick();
        }
        Minecraft.getInstance().gui.screen = new Screen();
        hold(InputConstants.KEY_X, 0);
        Minecraft.getInstance().gui.screen = null;
        Minecraft.getInstance().tick();
        assertTrue(all(DragonFireball.class).isEmpty());
        // A full 60-tick hold with no screen open fires one dragon fireball, owned by the dragon,
        // and shows "Fireball charged". An immediate second full charge fires nothing.
        hold(InputConstants.KEY_X, 60);
        assertEquals("Fireball charged", Game.overlay(game.player));
        assertEquals(1, all(DragonFireball.class).size());
        assertSame(dragon, all(DragonFireball.class).get(0).getOwner());
        hold(InputConstants.KEY_X, 60);
        assertEquals(1, all(DragonFireball.class).size());
        game.ticks(400);
        // After the 400-tick wait, 59 ticks of holding is one short and reports a failed charge. A
        // 60-tick hold then fires the second fireball.
        hold(InputConstants.KEY_X, 59);
        assertEquals("Fireball charge failed", Game.overlay(game.player));
        assertEquals(1, all(DragonFireball.class).size());
        hold(InputConstants.KEY_X, 60);
        assertEquals(2, all(DragonFireball.class).size());
    }

    @Test
    void heldKeysRequestDescentAndAscent() {
        // Left Alt makes the dragon drop on the next server tick. After two more ticks Space, with
        // motion cleared, makes it rise.
        hold(InputConstants.KEY_LALT, 1);
        game.ticks(1);
        assertTrue(dragon.getY() < dragon.yo);
        game.ticks(2);
        hold(InputConstants.KEY_SPACE, 1);
        dragon.setDeltaMovement(0, 0, 0);
        game.ticks(1);
        assertTrue(dragon.getY() > dragon.yo);
    }

    @Test
    void movingBreaksOnlyBreakableBlocksAheadOfAnAdultWhileGriefingIsOn() {
        // Three blocks sit at y 103, about six blocks ahead of the dragon on +z.
        BlockPos stone = new BlockPos(0, 103, 6);
        BlockPos bedrock = new BlockPos(1, 103, 6);
        BlockPos crystal = new BlockPos(2, 103, 6);
        game.level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        game.level.setBlockAndUpdate(bedrock, Blocks.BEDROCK.defaultBlockState());
        game.level.setBlockAndUpdate(crystal, ModBlocks.VOID_CRYSTAL.get().defaultBlockState());
        // With mob griefing off, and then with a baby dragon, the stone survives the move. Only
        // the adult with griefing on breaks it, while bedrock and the void crystal block survive.
        game.level.mobGriefing = false;
        move();
        assertTrue(game.level.getBlockState(stone).is(Blocks.STONE));
        game.level.mobGriefing = true;
        dragon.setBaby(true);
        move();
        assertTrue(game.level.getBlockState(stone).is(Blocks.STONE));
        dragon.setBaby(false);
        move();
        assertTrue(game.level.getBlockState(stone).isAir());
        assertTrue(game.level.getBlockState(bedrock).is(Blocks.BEDROCK));
        assertTrue(game.level.getBlockState(crystal).is(ModBlocks.VOID_CRYSTAL.get()));
    }

    private void move() {
        // One server tick is run first when the player's tick count is odd, so each move starts on
        // an even count. The forward input is then set only for a single client tick.
        if (game.player.tickCount % 2 != 0) {
            game.ticks(1);
        }
        game.player.zza = 1.0F;
        Minecraft.getInstance().tick();
        game.player.zza = 0.0F;
    }

    @Test
    void keysDoNothingWhenNotRiding() {
        // After dismounting, both the breath key and a full fireball charge produce nothing.
        game.player.stopRiding();
        hold(InputConstants.KEY_R, 1);
        hold(InputConstants.KEY_X, 60);
        assertTrue(all(AreaEffectCloud.class).isEmpty());
        assertTrue(all(DragonFireball.class).isEmpty());
    }
}
