// Stand-in for Mojang's MapCodec: only what the mod calls; it keeps the factory it was built from.
package com.mojang.serialization;

import java.util.function.Function;

public final class MapCodec<A> {
    public final Function<?, A> factory;

    public MapCodec(Function<?, A> factory) {
        this.factory = factory;
    }
}
