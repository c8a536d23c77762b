/*
 * Exercises the bonded dragon on a live server with the player from Game, judging each behaviour
 * only by what it leaves behind: entity counts, health, stack sizes, the last overlay message,
 * saved tags and positions compared with the previous-tick values zo and yo. JUnit makes a new
 * instance for each test, so every test gets its own Game and world. Dragons are spawned at
 * separate points on the stone floor so their contact damage and riding do not reach each other.
 * The helper dragon spawns at a point, and the helper use right-clicks with the main hand and
 * returns the result that the tests compare with SUCCESS or PASS.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class BondedDragonTest {
    private final Game game = new Game();
    private final ServerPlayer player = game.player;

    private BondedDragon dragon(double x, double y, double z) {
        // Goes through Game.spawn, so the dragon is created with the TRIGGERED reason and snapped
        // with zero rotation, facing +z, before it is added to the level.
        return game.spawn(ModEntities.BONDED_DRAGON.get(), x, y, z);
    }

    private InteractionResult use(ServerPlayer user, BondedDragon dragon) {
        return user.interactOn(dragon, InteractionHand.MAIN_HAND);
    }

    @Test
    void spawnEggPutsANamedAdultDragonAboveTheBlock() {
        game.hold(player, new ItemStack(ModItems.DRAGON_SPAWN_EGG.get()));
        // The egg is used on the floor block at y 64, so the single dragon inside the search box
        // is expected one block up at y 65, as a named adult.
        assertEquals(InteractionResult.SUCCESS, game.useOn(new BlockPos(5, 64, 0)));
        List<BondedDragon> dragons = game.level.getEntitiesOfClass(BondedDragon.class, new AABB(0, 60, -5, 10, 70, 5), d -> true);
        assertEquals(1, dragons.size());
        assertEquals(65.0, dragons.get(0).getY());
        assertFalse(dragons.get(0).isBaby());
        assertEquals("Bonded Ender Dragon", dragons.get(0).getCustomName().getString());
    }

    @Test
    void threeCrystalsTameAnAdultAndABabyRefusesThem() {
        BondedDragon dragon = dragon(12.5, 65, 0.5);
        // Health drops to 10 first, so the later check for 80, the maximum that StartTest expects,
        // shows that the third crystal heals the dragon to full.
        dragon.setHealth(10.0F);
        ItemStack crystals = game.hold(player, new ItemStack(Items.END_CRYSTAL, 5));
        // Each use spends one crystal from the five: bond 1 leaves 4, bond 2 leaves 3 and bond 3
        // leaves 2. The dragon is checked untamed before every use and owned only after the third.
        for (int bond = 1; bond <= 3; bond++) {
            assertFalse(dragon.isTame());
            assertEquals(InteractionResult.SUCCESS, use(player, dragon));
            assertEquals("Dragon bond " + bond + "/3", Game.overlay(player));
            assertEquals(5 - bond, crystals.getCount());
        }
        assertTrue(dragon.isOwnedBy(player));
        assertEquals(80.0F, dragon.getHealth());

        BondedDragon baby = dragon(-12.5, 65, 0.5);
        baby.setBaby(true);
        // A baby answers PASS and the count stays at 2, so crystals spent on babies are neither
        // used nor counted.
        assertEquals(InteractionResult.PASS, use(player, baby));
        assertEquals(2, crystals.getCount());
    }

    @Test
    void goldenDandelionKeepsABabyForeverAndScaleFollowsAge() {
        BondedDragon baby = dragon(12.5, 65, 0.5);
        baby.setBaby(true);
        ItemStack dandelions = game.hold(player, new ItemStack(ModItems.GOLDEN_DANDELION.get(), 2));
        assertEquals(InteractionResult.SUCCESS, use(player, baby));
        assertEquals(1, dandelions.getCount());
        assertEquals("This dragon will stay a baby forever.", Game.overlay(player));
        // An age of -1 puts the baby one tick from adulthood, so the tick that follows shows
        // whether the dandelion mark holds it back.
        baby.setAge(-1);
        baby.tick();
        assertTrue(baby.isBaby());
        // The dragon's width is 0.7 times the scale attribute: 0.7 × 1.7 gives about 1.19 blocks
        // for the marked baby, and 0.7 × 8 gives 5.6 for the adult below.
        assertEquals(1.7, baby.getAttribute(Attributes.SCALE).getBaseValue());
        assertEquals(0.7 * 1.7, baby.getBoundingBox().maxX - baby.getBoundingBox().minX, 1.0E-5);

        // The tag is loaded into a fresh dragon, so the stay-baby mark must travel through saved
        // data and not through in-memory state.
        CompoundTag saved = new CompoundTag();
        baby.saveWithoutId(saved);
        BondedDragon loaded = dragon(-12.5, 65, 0.5);
        loaded.load(saved);
        loaded.setAge(-1);
        loaded.tick();
        assertTrue(loaded.isBaby());

        // An unmarked baby grows up on the same tick and takes the adult scale. A dandelion used
        // on it answers PASS and is not spent.
        BondedDragon plain = dragon(0.5, 65, 12.5);
        plain.setAge(-1);
        plain.tick();
        assertFalse(plain.isBaby());
        assertEquals(8.0, plain.getAttribute(Attributes.SCALE).getBaseValue());
        assertEquals(0.7 * 8.0, plain.getBoundingBox().maxX - plain.getBoundingBox().minX, 1.0E-5);
        assertEquals(InteractionResult.PASS, use(player, plain));
        assertEquals(1, dandelions.getCount());
    }

    @Test
    void bondCountSurvivesSaveAndLoad() {
        BondedDragon dragon = dragon(12.5, 65, 0.5);
        game.hold(player, new ItemStack(Items.END_CRYSTAL, 3));
        // Two crystals are given before saving and one after loading, so ownership after that
        // single use shows the count of 2 was kept in the tag.
        use(player, dragon);
        use(player, dragon);
        CompoundTag saved = new CompoundTag();
        dragon.saveWithoutId(saved);
        BondedDragon loaded = dragon(-12.5, 65, 0.5);
        loaded.load(saved);
        use(player, loaded);
        assertTrue(loaded.isOwnedBy(player));
    }

    @Test
    void ownerSneakUseTogglesSittingAndPlainUseMounts() {
        BondedDragon dragon = dragon(12.5, 65, 0.5);
        dragon.tame(player);
        // A sneaking owner toggles sitting. A non-owner gets PASS, and a plain use by the owner
        // mounts the dragon and clears the sit order.
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, use(player, dragon));
        assertTrue(dragon.isOrderedToSit());
        player.setShiftKeyDown(false);
        ServerPlayer other = game.addPlayer(-5.5, 0.5);
        assertEquals(InteractionResult.PASS, use(other, dragon));
        assertEquals(InteractionResult.SUCCESS, use(player, dragon));
        assertSame(dragon, player.getVehicle());
        assertFalse(dragon.isOrderedToSit());

        // Another player already rides this dragon. The owner's use must not add a second rider,
        // so the owner is still not a passenger afterwards.
        BondedDragon ridden = dragon(-12.5, 65, 0.5);
        ridden.tame(player);
        other.startRiding(ridden);
        player.stopRiding();
        use(player, ridden);
        assertFalse(player.isPassenger());
    }

    @Test
    void riddenDragonFliesWhereTheRiderLooks() {
        // Spawned at y 150, far above the floor at 64, so no ground contact affects the flight
        // checks.
        BondedDragon dragon = dragon(0.5, 150, 0.5);
        dragon.tame(player);
        player.startRiding(dragon);
        // zza is forward input. With yaw 0 one tick moves the dragon toward +z, with gravity off
        // and its height unchanged.
        player.zza = 1.0F;
        game.ticks(1);
        assertTrue(dragon.isNoGravity());
        assertEquals(150.0, dragon.getY(), 1.0E-6);
        double walked = dragon.getZ() - dragon.zo;
        assertTrue(walked > 0.0);
        // The rider sits 3.25 blocks above and 1.4 blocks ahead (+z) of the dragon's previous-tick
        // position.
        assertEquals(dragon.yo + 3.25, player.getY(), 1.0E-6);
        assertEquals(dragon.zo + 1.4, player.getZ(), 1.0E-6);

        // Motion is cleared before each measured tick so that only that tick's input decides the
        // step. A sprinting rider must cover more than the walking step.
        dragon.setDeltaMovement(0, 0, 0);
        player.setSprinting(true);
        game.ticks(1);
        assertTrue(dragon.getZ() - dragon.zo > walked);

        player.setRot(0.0F, -30.0F);
        game.ticks(1);
        assertTrue(dragon.getY() > dragon.yo);
        // A pitch of 60 looks down. The expected change works out to about -0.16 / 1.0127 × 5.2 ≈
        // -0.82 blocks in one tick.
        player.setRot(0.0F, 60.0F);
        dragon.setDeltaMovement(0, 0, 0);
        game.ticks(1);
        assertEquals(-0.16 / Math.sqrt(1 + 0.16 * 0.16) * 5.2, dragon.getY() - dragon.yo, 1.0E-3);

        player.setRot(0.0F, -30.0F);
        // After requestDescend the dragon sinks for exactly three ticks even though the rider
        // looks up at -30, and it climbs again on the fourth tick.
        dragon.requestDescend();
        for (int tick = 0; tick < 3; tick++) {
            dragon.setDeltaMovement(0, 0, 0);
            game.ticks(1);
            assertTrue(dragon.getY() < dragon.yo);
        }
        dragon.setDeltaMovement(0, 0, 0);
        game.ticks(1);
        assertTrue(dragon.getY() > dragon.yo);

        dragon.setDeltaMovement(0, 0, 0);
        // Once the rider has dismounted, two ticks are enough for gravity to return and the dragon
        // to start falling.
        player.stopRiding();
        game.ticks(2);
        assertFalse(dragon.isNoGravity());
        assertTrue(dragon.getY() < dragon.yo);
    }

    @Test
    void flapSoundPlaysOnceEvery24TicksInTheAir() {
        BondedDragon dragon = dragon(0.5, 150, 0.5);
        dragon.tame(player);
        player.startRiding(dragon);
        // Over 48 airborne ticks exactly two flap sounds are recorded, one per 24 ticks.
        game.ticks(48);
        assertEquals(2, game.level.sounds.stream().filter(SoundEvents.ENDER_DRAGON_FLAP::equals).count());
    }

    @Test
    void contactDamageHitsTouchingStrangersEveryEighthTick() {
        BondedDragon baby = dragon(0.5, 65, 10.5);
        baby.setBaby(true);
        baby.tame(player);
        // The enderman stands one block from the tamed baby. It is unhurt for seven ticks, loses 4
        // health (20 to 16) on the eighth, and is pushed toward +z, away from the dragon.
        EnderMan stranger = game.spawn(EntityType.ENDERMAN, 0.5, 65, 11.5);
        game.ticks(7);
        assertEquals(20.0F, stranger.getHealth());
        game.ticks(1);
        assertEquals(16.0F, stranger.getHealth());
        assertTrue(stranger.getDeltaMovement().z > 0.0);

        BondedDragon adult = dragon(0.5, 65, -10.5);
        adult.tame(player);
        // The victim stands 3 blocks from the adult and still dies in the first eight ticks. The
        // enderman with 20 ticks of invulnerability gets no horizontal knockback.
        EnderMan victim = game.spawn(EntityType.ENDERMAN, 0.5, 65, -7.5);
        EnderMan cooling = game.spawn(EntityType.ENDERMAN, 3.5, 65, -10.5);
        cooling.invulnerableTime = 20;
        // The rider, the owner beside the dragon and an untamed second bonded dragon are all in
        // reach, and all three must keep full health.
        ServerPlayer rider = game.addPlayer(10.5, 10.5);
        rider.startRiding(adult);
        player.snapTo(-2.5, 65, -10.5, 0, 0);
        BondedDragon friend = dragon(-3.5, 65, -14.5);
        game.ticks(8);
        assertFalse(victim.isAlive());
        assertEquals(0.0, cooling.getDeltaMovement().horizontalDistanceSqr());
        assertEquals(20.0F, rider.getHealth());
        assertEquals(20.0F, player.getHealth());
        assertEquals(80.0F, friend.getHealth());
    }

    @Test
    void whatTheRidingOwnerHitsBecomesTheDragonsTarget() {
        BondedDragon dragon = dragon(0.5, 65, 0.5);
        dragon.tame(player);
        player.startRiding(dragon);
        EnderMan foe = game.spawn(EntityType.ENDERMAN, 20.5, 65, 0.5);
        // A hit by the riding owner makes the foe the dragon's target. A later hit on a
        // creative-mode player leaves that target unchanged.
        player.attack(foe);
        assertSame(foe, dragon.getTarget());
        ServerPlayer creative = game.addPlayer(-20.5, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        player.attack(creative);
        assertSame(foe, dragon.getTarget());
    }
}
