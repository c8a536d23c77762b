// Stand-in for NeoForge's RegisterPayloadHandlersEvent: only what the mod calls.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class RegisterPayloadHandlersEvent extends Event {
    /**
     * The version is ignored here; NeoForge checks it.
     */
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
