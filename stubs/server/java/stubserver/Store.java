package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The server's data: the seed (stubs/server/data/*.json) and what requests have stored since. */
public class Store {
    /** The seed as loaded; handlers change it in place (registrations, new passwords, posts...). */
    public final JsonObject data;
    /** Tokens issued, to the user name they were issued for. */
    public final Map<String, String> tokens = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        return new Store(seed());
    }

    /**
     * The seed: every stubs/server/data/*.json file (copied to stubserver/ on the test class
     * path), their top-level entries merged into one object.
     */
    private static JsonObject seed() {
        JsonObject seed = new JsonObject();
        try {
            File dir = new File(Store.class.getResource("/stubserver/").toURI());
            File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
            java.util.Arrays.sort(files);
            for (File f : files) {
                try (InputStream in = new FileInputStream(f)) {
                    JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                        seed.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("the seed (stubserver/*.json) is not on the class path", e);
        }
        return seed;
    }

    /** Forgets everything requests stored: back to the seed. */
    public synchronized void reset() {
        for (String key : new java.util.ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : seed().entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        tokens.clear();
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The first object of the named list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The settings of the area of that code (areas.json areaSettings) over those every area has. */
    public JsonObject areaSettings(String areaCode) {
        JsonObject settings = data.getAsJsonObject("areaDefaults").deepCopy();
        JsonObject own = find("areaSettings", "areaCode", areaCode);
        if (own != null) {
            for (Map.Entry<String, JsonElement> e : own.entrySet()) {
                settings.add(e.getKey(), e.getValue());
            }
        }
        return settings;
    }

    /** Issues a new token for the user. */
    public String issueToken(String username) {
        String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    /** The user a token was issued for, or null for none or an unknown token. */
    public JsonObject userOfToken(String token) {
        String username = token == null ? null : tokens.get(token);
        return username == null ? null : find("users", "username", username);
    }

    /** The text of a field of o, or null when o, the field or its value is missing. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
