/*
 * Drives the void nexus boss and its homing crystals in a Game world that already holds one
 * player. The tests check boss bar progress, which players each attack stage harms, ascension on a
 * player's killing blow, and how crystals choose, skip or lose a target. Each test gets its own
 * Game because JUnit makes a new instance per test.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class VoidNexusTest {
    private final Game game = new Game();
    private final ServerPlayer player = game.player;

    /**
     * Spawns at (0.5, 66, 0.5), so every distance below is measured from the column at x 0.5, z
     * 0.5.
     */
    private VoidNexusBoss nexus() {
        return game.spawn(ModEntities.VOID_NEXUS.get(), 0.5, 66, 0.5);
    }

    /**
     * Sets tickCount to one below the wanted value and runs one tick, so a test can jump to any
     * point in the attack cycle, even backwards.
     */
    private void runToPhase(VoidNexusBoss boss, int phase) {
        boss.tickCount = phase - 1;
        game.ticks(1);
    }

    /**
     * Catches crystals up to 200 blocks out on x and z, from y 0 to 200.
     */
    private List<HomingVoidCrystal> crystals() {
        return game.level.getEntitiesOfClass(HomingVoidCrystal.class, new AABB(-200, 0, -200, 200, 200, 200), e -> true);
    }

    @Test
    void bossBarShowsItsHealthToThePlayersWhoSeeIt() {
        VoidNexusBoss boss = nexus();
        assertEquals(1, player.bossBars.size());
        boss.setHealth(500.0F);
        game.ticks(1);
        assertEquals(0.25F, player.bossBars.get(0).getProgress());
        player.discard();
        assertTrue(player.bossBars.isEmpty());
    }

    @Test
    void attackCycleHitsTheNearestPlayer() {
        VoidNexusBoss boss = nexus();
        // Both players stand on one line along z from the boss, at 30 and 50 blocks. No gravity
        // keeps them at y 73.67 across ticks.
        player.snapTo(0.5, 73.67, 30.5, 0, 0);
        player.setNoGravity(true);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.VOID_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.VOID_CHESTPLATE.get()));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.VOID_LEGGINGS.get()));
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.VOID_BOOTS.get()));
        ServerPlayer behind = game.addPlayer(0.5, 50.5);
        behind.snapTo(0.5, 73.67, 50.5, 0, 0);
        behind.setNoGravity(true);
        // At count 40 the armoured near player keeps full health, the unarmoured player behind
        // dies, and the beam points at the near player's block.
        runToPhase(boss, 40);
        assertEquals(20.0F, player.getHealth());
        assertFalse(behind.isAlive());
        assertEquals(player.blockPosition(), boss.getBeamTarget());

        // Negative z velocity at z 30.5 points back toward the boss at z 0.5.
        runToPhase(boss, 75);
        assertTrue(player.hasEffect(MobEffects.SLOWNESS));
        assertTrue(player.getDeltaMovement().z < 0.0);

        player.setDeltaMovement(0, 0, 0);
        runToPhase(boss, 190);
        HomingVoidCrystal crystal = crystals().get(0);
        assertEquals(boss.getY() + 4.0, crystal.getY());

        // Going back to 130 works because tickCount is set outright. At this stage even the
        // armoured player dies.
        runToPhase(boss, 130);
        assertFalse(player.isAlive());
    }

    @Test
    void nobodyNearMeansNoAttackAndNoBeam() {
        VoidNexusBoss boss = nexus();
        // Two hundred blocks out, the player is far beyond the 30 and 50 blocks at which the
        // attacks landed.
        player.snapTo(0.5, 65, 200.5, 0, 0);
        runToPhase(boss, 190);
        assertNull(boss.getBeamTarget());
        assertTrue(crystals().isEmpty());
    }

    @Test
    void onlyAPlayersKillingBlowGrantsAscension() {
        VoidNexusBoss boss = nexus();
        boss.kill(game.level);
        assertFalse(DragonEvents.isVoidAscended(player));
        VoidNexusBoss second = nexus();
        // At 1 health one player hit is the killing blow. It must grant ascension with
        // invulnerability and flight turned on.
        second.setHealth(1.0F);
        player.attack(second);
        assertTrue(DragonEvents.isVoidAscended(player));
        assertTrue(player.getAbilities().invulnerable && player.getAbilities().mayfly && player.getAbilities().flying);
    }

    @Test
    void homingCrystalPassesItsOwnerAndExplodesOnTheNearestPlayer() {
        // The owner stands only 2 blocks away, yet the crystal must skip it and explode on the
        // default player within 40 ticks.
        HomingVoidCrystal crystal = game.spawn(ModEntities.HOMING_VOID_CRYSTAL.get(), 0.5, 70, 12.5);
        crystal.setOwner(game.addPlayer(0.5, 14.5));
        game.ticks(40);
        assertTrue(crystal.isRemoved());
        assertTrue(player.getHealth() < 20.0F);
    }

    @Test
    void huntingCrystalKillsTheNearestEndermanForPearls() {
        // The player moves 90 blocks away, which leaves the enderman 8 blocks ahead as the
        // crystal's only prey.
        player.snapTo(0.5, 65, 90.5, 0, 0);
        EnderMan prey = game.spawn(EntityType.ENDERMAN, 0.5, 65, -10.5);
        HomingVoidCrystal crystal = game.spawn(ModEntities.HOMING_VOID_CRYSTAL.get(), 0.5, 65, -2.5);
        crystal.setHuntsEndermen(true);
        game.ticks(40);
        assertFalse(prey.isAlive());
        // The drops are searched for around the enderman's spot at z -10.5.
        ItemStack pearls = game.level.getEntitiesOfClass(ItemEntity.class, new AABB(-5, 60, -15, 5, 70, -5), e -> true).get(0).getItem();
        assertTrue(pearls.getCount() >= 2 && pearls.getCount() <= 5);
        assertEquals(20.0F, player.getHealth());
        EnderMan far = game.spawn(EntityType.ENDERMAN, 0.5, 65, 20.5);
        // The stone is 1.5 blocks ahead of the second crystal on its row at y 66, between it and
        // the enderman at z 20.5.
        game.level.setBlockAndUpdate(new BlockPos(0, 66, 3), Blocks.STONE.defaultBlockState());
        HomingVoidCrystal blocked = game.spawn(ModEntities.HOMING_VOID_CRYSTAL.get(), 0.5, 66, 1.5);
        blocked.setHuntsEndermen(true);
        game.ticks(5);
        assertTrue(blocked.isRemoved() && far.isAlive());
    }

    @Test
    void crystalNeverChasesItsOwnerAndTimesOutWithoutATarget() {
        HomingVoidCrystal crystal = game.spawn(ModEntities.HOMING_VOID_CRYSTAL.get(), 0.5, 70, 12.5);
        crystal.setOwner(player);
        // With only its owner nearby, the crystal holds still for 200 ticks and is removed on tick
        // 201. That gives a lifetime of 200 ticks without a target.
        game.ticks(200);
        assertEquals(12.5, crystal.getZ());
        assertFalse(crystal.isRemoved());
        game.ticks(1);
        assertTrue(crystal.isRemoved());
        assertEquals(20.0F, player.getHealth());
    }
}
