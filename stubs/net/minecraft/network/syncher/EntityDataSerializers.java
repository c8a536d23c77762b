// Stand-in for Minecraft's EntityDataSerializers: only what the mod calls.
package net.minecraft.network.syncher;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>();
    public static final EntityDataSerializer<Optional<BlockPos>> OPTIONAL_BLOCK_POS = new EntityDataSerializer<>();
}
