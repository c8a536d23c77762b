/*
 * Loads the mod directly through ModLoader while capturing standard error, then checks everything
 * the load registered: ids of entity types, blocks and items in order, maximum health of two
 * entity types, creative tab contents, the ability network channel, the number of key mappings and
 * the entity renderers in order. The helper ids maps each registered key to its path. The results
 * are compared as lists, so registration order matters.
 */
package com.evvotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.evvotra.client.EvvoTraClient;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

class StartTest {
    private static List<String> ids(Object registry) {
        return RegisterEvent.REGISTERED.get(registry).keySet().stream().map(Identifier::path).toList();
    }

    @Test
    void loadingTheModRegistersAllItsParts() throws Exception {
        // Standard error is restored in finally, so a failing load does not leave later output
        // redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            ModLoader.load(EvvoTra.class.getName(), EvvoTraClient.class.getName());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Dragon Bond is awakening."));

        assertEquals(List.of("bonded_ender_dragon", "void_nexus", "homing_void_crystal"), ids(Registries.ENTITY_TYPE));
        assertEquals(List.of("void_crystal", "void_portal", "void_crafting_table"), ids(Registries.BLOCK));
        assertEquals(List.of("bonded_ender_dragon_spawn_egg", "golden_dandelion", "void_pickaxe", "void_sword",
                "void_trident", "void_spear", "void_helmet", "void_chestplate", "void_leggings", "void_boots",
                "void_crystal", "void_crafting_table"), ids(Registries.ITEM));

        ServerLevel level = new MinecraftServer().overworld();
        // Fresh entities report 80 maximum health for the bonded dragon and 2000 for the void
        // nexus.
        assertEquals(80.0F, ModEntities.BONDED_DRAGON.get().create(level, EntitySpawnReason.TRIGGERED).getMaxHealth());
        assertEquals(2000.0F, ModEntities.VOID_NEXUS.get().create(level, EntitySpawnReason.TRIGGERED).getMaxHealth());

        assertEquals(List.<Item>of(ModItems.DRAGON_SPAWN_EGG.get()), ModLoader.TABS.get(CreativeModeTabs.SPAWN_EGGS).contents);
        assertEquals(List.of(ModItems.GOLDEN_DANDELION.get(), ModBlocks.VOID_CRYSTAL_ITEM.get(), ModBlocks.VOID_CRAFTING_TABLE_ITEM.get()),
                ModLoader.TABS.get(CreativeModeTabs.INGREDIENTS).contents);
        // Seven equals the registered sword, trident, spear and four armour ids, but only the size
        // of the combat tab is checked.
        assertEquals(7, ModLoader.TABS.get(CreativeModeTabs.COMBAT).contents.size());
        assertEquals(List.<Item>of(ModItems.VOID_PICKAXE.get()), ModLoader.TABS.get(CreativeModeTabs.TOOLS_AND_UTILITIES).contents);

        assertTrue(PayloadRegistrar.CHANNELS.containsKey(Identifier.fromNamespaceAndPath("evvotra", "dragon_ability")));
        // Eight is also the number of distinct keys the other tests press: R, X, left Alt, Space,
        // Y, G, Z and Tab.
        assertEquals(8, ModLoader.keyMappings.mappings.size());
        assertEquals(List.of(ModEntities.BONDED_DRAGON.get(), ModEntities.VOID_NEXUS.get(), ModEntities.HOMING_VOID_CRYSTAL.get()),
                List.copyOf(EntityRenderersEvent.RegisterRenderers.PROVIDERS.keySet()));
    }
}
