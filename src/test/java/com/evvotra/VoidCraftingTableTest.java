/*
 * Checks that using a void crafting table block opens a VoidCraftingMenu titled "Void Crafting"
 * that stays valid only while the player is near the table and the block is still there.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;

import org.junit.jupiter.api.Test;

class VoidCraftingTableTest {
    @Test
    void usingTheTableOpensAVoidMenuValidOnlyBesideIt() {
        Game game = new Game();
        BlockPos table = new BlockPos(2, 65, 0);
        game.level.setBlockAndUpdate(table, ModBlocks.VOID_CRAFTING_TABLE.get().defaultBlockState());
        assertEquals(InteractionResult.SUCCESS, game.useOn(table));
        VoidCraftingMenu menu = assertInstanceOf(VoidCraftingMenu.class, game.player.containerMenu);
        assertEquals("Void Crafting", game.player.menuTitle.getString());
        assertTrue(menu.stillValid(game.player));
        // Moved to x 20.5, about 18 blocks from the table, the player loses the menu. Back beside
        // it, the menu is still invalid once the block is removed.
        game.player.snapTo(20.5, 65, 0.5, 0, 0);
        assertFalse(menu.stillValid(game.player));
        game.player.snapTo(0.5, 65, 0.5, 0, 0);
        game.level.removeBlock(table, false);
        assertFalse(menu.stillValid(game.player));
    }
}
