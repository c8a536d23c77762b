// Stand-in for Minecraft's SpawnEggItem: used on a block, it makes its entity above that block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Entity entity = properties.spawnEggType.create(context.level(), EntitySpawnReason.SPAWN_EGG);
        if (entity == null) {
            return InteractionResult.PASS;
        }
        BlockPos pos = context.clickedPos();
        // The entity always goes on top of the clicked block; Minecraft places it by the clicked
        // face and can change spawners.
        entity.snapTo(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, 0.0F, 0.0F);
        context.level().addFreshEntity(entity);
        context.stack().consume(1, context.player());
        return InteractionResult.SUCCESS;
    }
}
