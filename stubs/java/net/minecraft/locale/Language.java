// Stand-in for the game: the en_us texts of the loaded mods, read from assets/<mod id>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    private Language() {
    }

    public static void load(String namespace) throws IOException {
        String name = "assets/" + namespace + "/lang/en_us.json";
        for (URL url : Collections.list(Language.class.getClassLoader().getResources(name))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    TEXTS.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    /** The text for the key, or the key itself where no text exists. */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}
