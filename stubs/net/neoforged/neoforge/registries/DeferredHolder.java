// Stand-in for NeoForge's DeferredHolder: filled when its registry's RegisterEvent runs.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    private @Nullable T value;

    protected DeferredHolder(Identifier id) {
        this.id = id;
    }

    public Identifier getId() {
        return id;
    }

    void bind(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        // An unbound holder throws IllegalStateException here, where NeoForge throws
        // NullPointerException.
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + id);
        }
        return value;
    }
}
