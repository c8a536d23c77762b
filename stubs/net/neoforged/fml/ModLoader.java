// Stand-in for NeoForge's mod loader: loads @Mod classes as the game does, posts the registration
// events on the mod bus, then runs a server with one player for 20 ticks and prints what was registered.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<ResourceKey<CreativeModeTab>, BuildCreativeModeTabContentsEvent> TABS = new HashMap<>();
    public static RegisterKeyMappingsEvent keyMappings;

    public static void main(String[] args) throws Exception {
        load(args);
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.overworld();
        ServerPlayer player = new ServerPlayer(overworld);
        overworld.addFreshEntity(player);
        Minecraft.getInstance().player = player;
        for (int tick = 0; tick < 20; tick++) {
            server.tick();
        }
        RegisterEvent.REGISTERED.forEach((registry, entries) -> entries.keySet().forEach(id -> System.out.println(registry.location().path() + " " + id)));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            StringBuilder line = new StringBuilder("tab " + tab.location().path() + ":");
            for (Item item : TABS.get(tab).contents) {
                line.append(' ').append(idOf(item));
            }
            System.out.println(line);
        }
    }

    /** Loads each named @Mod class and posts the registration events on its mod bus. */
    public static void load(String... modClasses) throws Exception {
        Map<String, IEventBus> modBuses = new HashMap<>();
        for (String className : modClasses) {
            Class<?> modClass = Class.forName(className);
            Mod mod = modClass.getAnnotation(Mod.class);
            // Mod ids are found by a plain text search of neoforge.mods.toml with spaces removed,
            // not by parsing the TOML as NeoForge does; if the file is absent, the text is empty
            // and every class is rejected.
            if (mod == null || !declaredModIds().contains("modId=\"" + mod.value() + "\"")) {
                throw new IllegalStateException(className + " is not a mod declared in META-INF/neoforge.mods.toml");
            }
            // Only the client side is loaded, so a mod whose dist leaves out CLIENT is skipped.
            if (!java.util.List.of(mod.dist()).contains(Dist.CLIENT)) {
                continue;
            }
            IEventBus modBus = modBuses.computeIfAbsent(mod.value(), id -> BusBuilder.builder().build());
            construct(modClass, modBus, new ModContainer(mod.value()));
        }
        for (IEventBus modBus : modBuses.values()) {
            modBus.post(new RegisterEvent(Registries.BLOCK));
            modBus.post(new RegisterEvent(Registries.ENTITY_TYPE));
            modBus.post(new RegisterEvent(Registries.ITEM));
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            keyMappings = modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
                TABS.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(tab)));
            }
        }
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws Exception {
        // Only the first public constructor is used.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] arguments = new Object[constructor.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            Class<?> type = constructor.getParameterTypes()[i];
            // Any parameter that is neither an IEventBus nor a ModContainer is given Dist.CLIENT,
            // so a parameter of another type makes newInstance throw an IllegalArgumentException.
            arguments[i] = type == IEventBus.class ? modBus : type == ModContainer.class ? container : Dist.CLIENT;
        }
        constructor.newInstance(arguments);
    }

    private static String declaredModIds() throws IOException {
        try (InputStream toml = ModLoader.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            return toml == null ? "" : new String(toml.readAllBytes(), StandardCharsets.UTF_8).replace(" ", "");
        }
    }

    private static Identifier idOf(Item item) {
        for (Map.Entry<Identifier, Object> entry : RegisterEvent.REGISTERED.get(Registries.ITEM).entrySet()) {
            if (entry.getValue() == item) {
                return entry.getKey();
            }
        }
        return null;
    }
}
