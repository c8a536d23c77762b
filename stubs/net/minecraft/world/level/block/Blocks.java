// Stand-in for Minecraft's Blocks: the blocks that the mod and the tests name.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of().noCollision());
    public static final Block STONE = new Block(Properties.of().strength(1.5F, 6.0F));
    public static final Block BEDROCK = new Block(Properties.of().strength(-1.0F, 3_600_000.0F));
    public static final Block WATER = new Block(Properties.of().noCollision().strength(100.0F, 100.0F));
    public static final Block DRAGON_EGG = new Block(Properties.of().strength(3.0F, 9.0F));
}
