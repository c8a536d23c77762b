/*
 * Client-side entry point. It registers eight key mappings and three entity renderers on the mod
 * bus, and on each client tick it turns key input into ability payloads sent to the server. The
 * four void-ability keys are sent whenever a player exists and no screen is open. Descend, ascend,
 * block breaking, breath and fireball are only handled while the player rides a BondedDragon. The
 * fireball uses a charge kept across ticks in chargeTicks and wasCharging: holding the key fills
 * it to 60, and releasing it fires only if it is full. Any tick with no player, an open screen or
 * no dragon mount clears the charge.
 */
package com.evvotra.client;

import com.evvotra.BondedDragon;
import com.evvotra.DragonNetwork;
import com.evvotra.ModEntities;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "evvotra", dist = Dist.CLIENT)
public final class EvvoTraClient {

    /**
     * Key codes are only defaults that players can rebind; the mapping names are the translation
     * keys shown in the controls menu.
     */
    private static final KeyMapping BREATH = new KeyMapping(
            "key.evvotra.breath_cloud", InputConstants.Type.KEYSYM,
            InputConstants.KEY_R, KeyMapping.Category.GAMEPLAY);
    private static final KeyMapping FIREBALL = new KeyMapping(
            "key.evvotra.charged_fireball", InputConstants.Type.KEYSYM,
            InputConstants.KEY_X, KeyMapping.Category.GAMEPLAY);
    private static final KeyMapping DESCEND = new KeyMapping(
            "key.evvotra.descend", InputConstants.Type.KEYSYM,
            InputConstants.KEY_LALT, KeyMapping.Category.GAMEPLAY);
    private static final KeyMapping ASCEND = new KeyMapping(
            "key.evvotra.ascend", InputConstants.Type.KEYSYM,
            InputConstants.KEY_SPACE, KeyMapping.Category.GAMEPLAY);

    private static final KeyMapping VOID_LASER = new KeyMapping(
            "key.evvotra.void_laser", InputConstants.Type.KEYSYM,
            InputConstants.KEY_G, KeyMapping.Category.GAMEPLAY);
    private static final KeyMapping VOID_CHAIN = new KeyMapping(
            "key.evvotra.void_chain", InputConstants.Type.KEYSYM,
            InputConstants.KEY_Z, KeyMapping.Category.GAMEPLAY);
    private static final KeyMapping BLACK_HOLE = new KeyMapping(
            "key.evvotra.black_hole", InputConstants.Type.KEYSYM,
            InputConstants.KEY_TAB, KeyMapping.Category.GAMEPLAY);
    private static final KeyMapping VOID_SPEAR = new KeyMapping(
            "key.evvotra.void_spear", InputConstants.Type.KEYSYM,
            InputConstants.KEY_Y, KeyMapping.Category.GAMEPLAY);


    /**
     * Ticks the fireball key has been held, capped at 60.
     */
    private int chargeTicks;
    /**
     * Set while a hold is in progress, so the release is caught on the first tick the key is up.
     */
    private boolean wasCharging;

    /**
     * The mod-bus listeners handle registration, and registering this instance on the game bus is
     * what routes ticks to clientTick.
     */
    public EvvoTraClient(IEventBus modBus) {
        modBus.addListener(this::registerKeys);
        modBus.addListener(this::registerRenderers);
        NeoForge.EVENT_BUS.register(this);
    }

    private void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(BREATH);
        event.register(FIREBALL);
        event.register(DESCEND);
        event.register(ASCEND);
        event.register(VOID_LASER);
        event.register(VOID_CHAIN);
        event.register(BLACK_HOLE);
        event.register(VOID_SPEAR);
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.BONDED_DRAGON.get(),
                BondedDragonRenderer::new);
        event.registerEntityRenderer(ModEntities.VOID_NEXUS.get(),
                VoidNexusRenderer::new);
        event.registerEntityRenderer(ModEntities.HOMING_VOID_CRYSTAL.get(),
                HomingVoidCrystalRenderer::new);
    }

    @SubscribeEvent
    public void clientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // A hold cut short by opening a screen is thrown away, not fired when the screen closes.
        if (minecraft.player == null || minecraft.gui.screen() != null) {
            chargeTicks = 0;
            wasCharging = false;
            return;
        }

        // Each while loop drains every queued press, so two presses in one tick send two payloads;
        // these abilities always carry 0 as the value.
        while (VOID_LASER.consumeClick()) {
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.VOID_LASER, 0));
        }
        while (VOID_CHAIN.consumeClick()) {
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.VOID_CHAIN, 0));
        }
        while (BLACK_HOLE.consumeClick()) {
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.BLACK_HOLE, 0));
        }

        while (VOID_SPEAR.consumeClick()) {
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.VOID_SPEAR_RIPTIDE, 0));
        }


        // The void abilities above go out before this mount check, so they are sent even when the
        // player is not riding.
        if (!(minecraft.player.getVehicle() instanceof BondedDragon dragon)) {
            chargeTicks = 0;
            wasCharging = false;
            return;
        }

        // Held movement keys repeat every tick: the local dragon is told first, then the server,
        // and holding both keys sends both requests in the same tick.
        if (DESCEND.isDown()) {
            dragon.requestDescend();
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.DRAGON_DESCEND, 0));
        }
        if (ASCEND.isDown()) {
            dragon.requestAscend();
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.DRAGON_ASCEND, 0));
        }

        // Forward or strafe input above 0.05 counts as steering; the tickCount parity test limits
        // block-break requests to every other tick.
        boolean directionPressed = Math.abs(minecraft.player.zza) > 0.05F
                || Math.abs(minecraft.player.xxa) > 0.05F;
        if (directionPressed && minecraft.player.tickCount % 2 == 0) {
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.DRAGON_BREAK_BLOCKS, 0));
        }

        while (BREATH.consumeClick()) {
            ClientPacketDistributor.sendToServer(
                    new DragonNetwork.DragonAbilityPayload(DragonNetwork.CLOUD, 0));
        }

        // Reaching full charge takes 60 ticks, which is three seconds at 20 ticks per second.
        // Because the cap holds the count at 60, the charged message repeats on every tick the key
        // stays down.
        if (FIREBALL.isDown()) {
            wasCharging = true;
            chargeTicks = Math.min(60, chargeTicks + 1);
            if (chargeTicks == 60) {
                minecraft.player.sendOverlayMessage(
                        Component.translatable("message.evvotra.charged"));
            }
        } else if (wasCharging) {
            // With the cap, this is true only at exactly 60, so the payload always carries 60.
            // Letting go at 45 shows the failed message and sends nothing.
            if (chargeTicks >= 60) {
                ClientPacketDistributor.sendToServer(
                        new DragonNetwork.DragonAbilityPayload(DragonNetwork.FIREBALL, chargeTicks));
            } else {
                minecraft.player.sendOverlayMessage(
                        Component.translatable("message.evvotra.charge_failed"));
            }
            // The charge resets after both outcomes, so the next press starts from zero.
            chargeTicks = 0;
            wasCharging = false;
        }
    }
}
