/*
 * Checks the void gear on the default player: flight from a full armour set, the sword, the
 * pickaxe, the spear key and the powers granted by DragonEvents.grantVoidAscension. The helper
 * wearVoidArmour fills all four armour slots. press holds a key for exactly one client tick, and
 * enderman spawns one on the floor at y 65.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class VoidGearTest {
    private final Game game = new Game();
    private final ServerPlayer player = game.player;

    private static void wearVoidArmour(ServerPlayer wearer) {
        wearer.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.VOID_HELMET.get()));
        wearer.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.VOID_CHESTPLATE.get()));
        wearer.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.VOID_LEGGINGS.get()));
        wearer.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.VOID_BOOTS.get()));
    }

    private static void press(int key) {
        KeyMapping.set(key, true);
        Minecraft.getInstance().tick();
        KeyMapping.set(key, false);
    }

    private EnderMan enderman(double x, double z) {
        return game.spawn(EntityType.ENDERMAN, x, 65, z);
    }

    @Test
    void fullVoidArmourGivesFlightThatGoesWithAPiece() {
        // A creative player and a player given mayfly by hand are controls: losing a piece must
        // take flight only from the survival wearer who got it from the armour.
        ServerPlayer creative = game.addPlayer(5.5, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        ServerPlayer flier = game.addPlayer(-5.5, 0.5);
        flier.getAbilities().mayfly = true;
        wearVoidArmour(player);
        wearVoidArmour(creative);
        // One tick runs with the armour on, then survival mode is set and another tick runs before
        // mayfly is checked.
        game.ticks(1);
        player.setGameMode(GameType.SURVIVAL);
        game.ticks(1);
        assertTrue(player.getAbilities().mayfly);
        // The player is set flying so the check shows that removing the helmet also grounds them,
        // not only that mayfly is cleared.
        player.getAbilities().flying = true;
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        creative.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        game.ticks(1);
        assertFalse(player.getAbilities().mayfly);
        assertFalse(player.getAbilities().flying);
        assertTrue(creative.getAbilities().mayfly);
        assertTrue(flier.getAbilities().mayfly);
    }

    @Test
    void voidSwordKillsOutrightUnlessTheVictimWearsVoidArmour() {
        game.hold(player, new ItemStack(ModItems.VOID_SWORD.get()));
        EnderMan foe = enderman(3.5, 0.5);
        // The sword kills an enderman in one hit. A player wearing the full armour set only drops
        // from 20 to 19 health.
        player.attack(foe);
        assertFalse(foe.isAlive());
        ServerPlayer armoured = game.addPlayer(-3.5, 0.5);
        wearVoidArmour(armoured);
        player.attack(armoured);
        assertEquals(19.0F, armoured.getHealth());
    }

    @Test
    void voidPickaxeDigsInstantlyAndBreaksOneCube() {
        BlockPos center = new BlockPos(0, 80, 10);
        // A 7 × 7 × 7 stone cube gives the break room on every side to show where it stops.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-3, -3, -3), center.offset(3, 3, 3))) {
            game.level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        // Dig speed is 1 with an empty hand and Float.MAX_VALUE with the pickaxe, so the pickaxe
        // breaks blocks instantly.
        assertEquals(1.0F, player.getDigSpeed(Blocks.STONE.defaultBlockState(), center));
        game.hold(player, new ItemStack(ModItems.VOID_PICKAXE.get()));
        assertEquals(Float.MAX_VALUE, player.getDigSpeed(Blocks.STONE.defaultBlockState(), center));
        assertTrue(player.gameMode.destroyBlock(center));
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-3, -3, -3), center.offset(3, 3, 3))) {
            // The largest of the three axis distances from the centre. Blocks at 2 or less, a 5 ×
            // 5 × 5 cube of 125, must be air, and the outer shell at 3 must remain stone.
            int reach = Math.max(Math.abs(pos.getX() - center.getX()), Math.max(Math.abs(pos.getY() - center.getY()), Math.abs(pos.getZ() - center.getZ())));
            assertEquals(reach <= 2, game.level.getBlockState(pos).isAir(), pos.toString());
        }
    }

    @Test
    void voidSpearKeyPushesAlongTheLookAndSpins() {
        game.ticks(1);
        // Without the spear, Y leaves the motion untouched. With it, yaw 0 gives a push of 5 along
        // +z and 0.6 upward, plus a spin attack.
        press(InputConstants.KEY_Y);
        assertEquals(0.0, player.getDeltaMovement().z);
        game.hold(player, new ItemStack(ModItems.VOID_SPEAR.get()));
        press(InputConstants.KEY_Y);
        assertEquals(5.0, player.getDeltaMovement().z, 1.0E-6);
        assertEquals(0.6, player.getDeltaMovement().y, 1.0E-6);
        assertTrue(player.isAutoSpinAttack());
        player.setDeltaMovement(0, 0, 0);
        // 19 ticks after the push the key is ignored. One more tick, 20 in all, lets the next
        // press push again.
        game.ticks(19);
        press(InputConstants.KEY_Y);
        assertEquals(0.0, player.getDeltaMovement().z, 1.0E-6);
        game.ticks(1);
        press(InputConstants.KEY_Y);
        assertTrue(player.getDeltaMovement().z > 4.0);
    }

    @Test
    void ascendedPowersWorkOnlyAfterAscension() {
        // The enderman ahead stands 10 blocks along +z. The chained one is 30 blocks to +x. The
        // stone wall at z 20 spans x -3 to 3 and y 65 to 70, with the third enderman just in front
        // of it.
        EnderMan ahead = enderman(0.5, 10.5);
        EnderMan chained = enderman(30.5, 0.5);
        for (BlockPos pos : BlockPos.betweenClosed(-3, 65, 20, 3, 70, 20)) {
            game.level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
        }
        EnderMan nearHole = enderman(3.5, 19.5);
        // Before ascension G, Z and Tab hurt no one and slow no one.
        press(InputConstants.KEY_G);
        press(InputConstants.KEY_Z);
        press(InputConstants.KEY_TAB);
        game.ticks(1);
        assertTrue(ahead.isAlive() && nearHole.isAlive());
        assertFalse(chained.hasEffect(MobEffects.SLOWNESS));

        DragonEvents.grantVoidAscension(player);
        // After ascension G kills the enderman ahead. A new one 12 blocks out survives a press at
        // once and dies to a press 20 ticks later.
        press(InputConstants.KEY_G);
        assertFalse(ahead.isAlive());
        EnderMan next = enderman(0.5, 12.5);
        press(InputConstants.KEY_G);
        assertTrue(next.isAlive());
        game.ticks(20);
        press(InputConstants.KEY_G);
        assertFalse(next.isAlive());
        press(InputConstants.KEY_Z);
        assertTrue(chained.hasEffect(MobEffects.SLOWNESS));
        // Tab kills the enderman by the wall within three ticks.
        press(InputConstants.KEY_TAB);
        game.ticks(3);
        assertFalse(nearHole.isAlive());
    }

    @Test
    void ascendedPlayersTakeNoDamageKillWhatTheyHitOrTouchAndMayFly() {
        // Ascension sends a system message. Damage is refused even though the invulnerable flag
        // has just been cleared, and one hit kills.
        DragonEvents.grantVoidAscension(player);
        assertEquals("You have ascended into the void.", player.systemMessages.get(0).getString());
        EnderMan foe = enderman(5.5, 0.5);
        player.getAbilities().invulnerable = false;
        assertFalse(player.hurtServer(game.level, foe.damageSources().mobAttack(foe), 5.0F));
        player.attack(foe);
        assertFalse(foe.isAlive());
        // An enderman in the player's own spot dies within a tick, while the player's tamed dragon
        // in that spot lives. The same tick restores the invulnerable and mayfly flags that were
        // cleared by hand.
        EnderMan toucher = enderman(0.5, 0.5);
        BondedDragon pet = game.spawn(ModEntities.BONDED_DRAGON.get(), 0.5, 65, 0.5);
        pet.tame(player);
        player.getAbilities().mayfly = false;
        game.ticks(1);
        assertFalse(toucher.isAlive());
        assertTrue(pet.isAlive());
        assertTrue(player.getAbilities().invulnerable);
        assertTrue(player.getAbilities().mayfly);
        assertTrue(DragonEvents.isVoidAscended(player));
    }
}
