// Stand-in for Minecraft's client Language.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    public static void load(Iterable<String> namespaces) throws java.io.IOException {
        for (String namespace : namespaces) {
            // Only en_us is read; Minecraft loads the selected language over en_us.
            var urls = ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json");
            while (urls.hasMoreElements()) {
                try (var reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }

    public static String getOrDefault(String key) {
        return TABLE.getOrDefault(key, key);
    }
}
