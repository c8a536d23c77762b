// Stand-in for Minecraft's ResourceKey: only what the mod calls; keys are interned, as the mod compares them with ==.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final Identifier location;

    private ResourceKey(Identifier location) {
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(registry + "/" + location, ignored -> new ResourceKey<>(location));
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) {
        return create(null, location);
    }

    public Identifier location() {
        return location;
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
