/*
 * Checks that chorus fruit used on a dragon egg block starts a hatch that replaces the egg with a
 * baby dragon exactly 1200 ticks later, and that taking the egg away ends it. dragonsAt counts
 * only baby bonded dragons inside the one-block box of the egg's position.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class IncubationTest {
    private final Game game = new Game();

    private int dragonsAt(BlockPos pos) {
        return game.level.getEntitiesOfClass(BondedDragon.class, new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1), BondedDragon::isBaby).size();
    }

    @Test
    void chorusFruitHatchesTheEggIntoABabyDragon1200TicksLater() {
        BlockPos egg = new BlockPos(3, 65, 0);
        game.level.setBlockAndUpdate(egg, Blocks.DRAGON_EGG.defaultBlockState());
        ItemStack fruit = game.hold(game.player, new ItemStack(Items.CHORUS_FRUIT, 3));
        // The first use spends one fruit. A second use at tick 600 still succeeds but spends none,
        // and the hatch lands at 600 + 599 + 1 = 1200 ticks after the first use, so the timer was
        // not restarted.
        assertEquals(InteractionResult.SUCCESS, game.useOn(egg));
        assertEquals(2, fruit.getCount());
        assertEquals("The egg stirs as the chorus fruit takes hold.", Game.overlay(game.player));
        game.ticks(600);
        assertEquals(InteractionResult.SUCCESS, game.useOn(egg));
        assertEquals(2, fruit.getCount());
        game.ticks(599);
        assertTrue(game.level.getBlockState(egg).is(Blocks.DRAGON_EGG));
        assertEquals(0, dragonsAt(egg));
        game.ticks(1);
        assertTrue(game.level.getBlockState(egg).isAir());
        assertEquals(1, dragonsAt(egg));
    }

    @Test
    void anEggTakenAwayHatchesNothing() {
        BlockPos egg = new BlockPos(-3, 65, 0);
        game.level.setBlockAndUpdate(egg, Blocks.DRAGON_EGG.defaultBlockState());
        game.hold(game.player, new ItemStack(Items.CHORUS_FRUIT));
        game.useOn(egg);
        // The egg is removed for one tick and then placed again. The new egg stays unhatched for
        // 1300 ticks, past the 1200-tick mark.
        game.level.removeBlock(egg, false);
        game.ticks(1);
        game.level.setBlockAndUpdate(egg, Blocks.DRAGON_EGG.defaultBlockState());
        game.ticks(1300);
        assertTrue(game.level.getBlockState(egg).is(Blocks.DRAGON_EGG));
        assertEquals(0, dragonsAt(egg));
    }
}
