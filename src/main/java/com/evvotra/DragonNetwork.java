/*
 * Receives ability requests sent by clients and runs them on the server. A client sends a
 * DragonAbilityPayload that holds an ability code, which is one of the int constants below, plus a
 * charge time. The handler installed by register acts only when the sender is a ServerPlayer. It
 * routes each code either to the BondedDragon that player is riding or to the static DragonEvents
 * methods.
 */
package com.evvotra;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class DragonNetwork {
    /**
     * Codes 0, 1 and 5 to 7 act only through a ridden, owned dragon, while 2 to 4 and 8 need no
     * dragon. VOID_LASER to BLACK_HOLE must stay consecutive because the handler tests them as a
     * range.
     */
    public static final int CLOUD = 0;
    public static final int FIREBALL = 1;
    public static final int VOID_LASER = 2;
    public static final int VOID_CHAIN = 3;
    public static final int BLACK_HOLE = 4;
    public static final int DRAGON_DESCEND = 5;
    public static final int DRAGON_ASCEND = 6;
    public static final int DRAGON_BREAK_BLOCKS = 7;
    public static final int VOID_SPEAR_RIPTIDE = 8;

    public static void register(RegisterPayloadHandlersEvent event) {
        // The "1" is the payload protocol version, and playToServer makes this a client-to-server
        // payload only.
        event.registrar("1").playToServer(
                DragonAbilityPayload.TYPE,
                DragonAbilityPayload.CODEC,
                (payload, context) -> {
                    if (context.player() instanceof ServerPlayer player) {
                        // Dragon abilities need the sender to ride their own dragon
                        if (player.getVehicle() instanceof BondedDragon dragon && dragon.isOwnedBy(player)) {
                            if (payload.ability() == CLOUD) {
                                dragon.useBreathCloud(player);
                            } else if (payload.ability() == FIREBALL) {
                                // chargeTicks is read only here, and every other ability ignores
                                // it.
                                dragon.useChargedFireball(player, payload.chargeTicks());
                            } else if (payload.ability() == DRAGON_DESCEND) {
                                dragon.requestDescend();
                            } else if (payload.ability() == DRAGON_ASCEND) {
                                dragon.requestAscend();
                            } else if (payload.ability() == DRAGON_BREAK_BLOCKS) {
                                dragon.breakBlocksForRider(player);
                            }
                        }
                        // This test sits outside the riding check, so codes 2, 3 and 4 reach
                        // DragonEvents whether or not a dragon is ridden. Codes below 0 or above 8
                        // match no branch and are ignored.
                        if (payload.ability() >= VOID_LASER && payload.ability() <= BLACK_HOLE) {
                            DragonEvents.useAscendedAbility(player, payload.ability());
                        }
                        if (payload.ability() == VOID_SPEAR_RIPTIDE) {
                            DragonEvents.useVoidSpearRiptide(player);
                        }
                    }
                }
        );
    }

    private DragonNetwork() {
    }

    /**
     * Written as two VAR_INTs in field order, ability then chargeTicks, so values from 0 to 127
     * take one byte each.
     */
    public record DragonAbilityPayload(int ability, int chargeTicks) implements CustomPacketPayload {
        public static final Type<DragonAbilityPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("evvotra", "dragon_ability"));
        public static final StreamCodec<RegistryFriendlyByteBuf, DragonAbilityPayload> CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT,
                DragonAbilityPayload::ability,
                ByteBufCodecs.VAR_INT,
                DragonAbilityPayload::chargeTicks,
                DragonAbilityPayload::new
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
