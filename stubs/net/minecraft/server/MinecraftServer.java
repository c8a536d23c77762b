// Stand-in for Minecraft's MinecraftServer: its levels, and a tick that runs them and posts ServerTickEvent.Post.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    /** A dimension's level is made on first use, where its data/<ns>/dimension/<path>.json is on the class path. */
    public @Nullable ServerLevel getLevel(ResourceKey<Level> key) {
        String resource = "/data/" + key.location().namespace() + "/dimension/" + key.location().path() + ".json";
        if (!levels.containsKey(key) && MinecraftServer.class.getResource(resource) != null) {
            levels.put(key, new ServerLevel(this, key));
        }
        return levels.get(key);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return new ArrayList<>(levels.values());
    }

    /**
     * Only the Post event is posted; NeoForge also posts ServerTickEvent.Pre before the levels
     * tick.
     */
    public void tick() {
        List<ServerLevel> snapshot = new ArrayList<>(levels.values());
        for (ServerLevel level : snapshot) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }
}
