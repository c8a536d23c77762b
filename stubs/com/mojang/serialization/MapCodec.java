// Stand-in for Mojang's MapCodec: only the type that the mod names; nothing is encoded.
package com.mojang.serialization;

public final class MapCodec<A> {
}
