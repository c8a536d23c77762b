// Stand-in for NeoForge's RegisterEvent: posted once a registry; what is registered is kept by id.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public final class RegisterEvent extends Event {
    public static final Map<ResourceKey<?>, Map<Identifier, Object>> REGISTERED = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, Supplier<T> value) {
        if (key == registryKey) {
            // A repeated id silently replaces the earlier value here, while a real registry throws
            // on duplicates.
            REGISTERED.computeIfAbsent(key, ignored -> new LinkedHashMap<>()).put(id, value.get());
        }
    }
}
