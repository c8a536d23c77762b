// Stand-in for Minecraft's Component: only what the mod calls; getString() reads assets/<ns>/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public record Component(String key, Object... args) {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        String[] parts = key.split("\\.");
        // Looks only in the language file of the namespace named by the key's second dot-separated
        // part, whereas Minecraft's Language searches every loaded language file.
        String format = parts.length > 1 ? language(parts[1]).get(key) : null;
        if (format == null) {
            return key;
        }
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        return String.format(format, values);
    }

    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            InputStream stream = Component.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json");
            if (stream == null) {
                return Map.of();
            }
            try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }
}
