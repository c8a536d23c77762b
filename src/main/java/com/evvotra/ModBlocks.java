/*
 * Declares the mod's blocks in a deferred register under the evvotra namespace. It adds their
 * block items to ModItems.ITEMS, so both registers must be attached before these holders resolve.
 * Only the void crystal and the void crafting table get items here, and the portal has none.
 */
package com.evvotra;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("evvotra");

    /**
     * Hardness 50 and blast resistance 1200, and the block drops only when mined with a suitable
     * tool.
     */
    public static final DeferredBlock<Block> VOID_CRYSTAL = BLOCKS.registerSimpleBlock(
            "void_crystal",
            properties -> properties.mapColor(MapColor.COLOR_PURPLE)
                    .strength(50.0F, 1200.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.AMETHYST)
                    .lightLevel(state -> 7)
    );

    /**
     * A destroy time of -1 makes the portal unbreakable by mining, and noCollision lets entities
     * move into its space.
     */
    public static final DeferredBlock<VoidPortalBlock> VOID_PORTAL = BLOCKS.registerBlock(
            "void_portal",
            VoidPortalBlock::new,
            properties -> properties.mapColor(MapColor.COLOR_PURPLE)
                    .noCollision()
                    .noOcclusion()
                    .strength(-1.0F, 3_600_000.0F)
                    .lightLevel(state -> 15)
    );

    public static final DeferredBlock<VoidCraftingTableBlock> VOID_CRAFTING_TABLE = BLOCKS.registerBlock(
            "void_crafting_table",
            VoidCraftingTableBlock::new,
            properties -> properties.mapColor(MapColor.COLOR_PURPLE)
                    .strength(50.0F, 1200.0F)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.AMETHYST)
                    .lightLevel(state -> 10)
    );

    /**
     * Each item id matches its block id, and the item places that block.
     */
    public static final DeferredItem<BlockItem> VOID_CRYSTAL_ITEM = ModItems.ITEMS.registerSimpleBlockItem("void_crystal", VOID_CRYSTAL);
    public static final DeferredItem<BlockItem> VOID_CRAFTING_TABLE_ITEM = ModItems.ITEMS.registerSimpleBlockItem("void_crafting_table", VOID_CRAFTING_TABLE);

    private ModBlocks() {
    }
}
