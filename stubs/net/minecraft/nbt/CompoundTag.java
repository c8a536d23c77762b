// Stand-in for Minecraft's CompoundTag: only what the mod calls; it is also the ValueOutput and ValueInput of a save.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class CompoundTag implements ValueOutput, ValueInput {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, CompoundTag tag) {
        values.put(key, tag);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public CompoundTag getCompoundOrEmpty(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public int getIntOr(String key, int fallback) {
        // Only an Integer value counts here; Minecraft's CompoundTag also reads other numeric
        // tags, such as booleans, as ints.
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return values.get(key) instanceof Boolean value ? value : fallback;
    }
}
