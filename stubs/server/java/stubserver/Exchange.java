package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/** One request as the handlers see it. */
public class Exchange {
    private final HttpExchange he;
    private final Matcher path;
    public final String body;
    /** Query parameters and, for form posts, the form fields. */
    public final Map<String, String> params = new HashMap<>();
    int status = 200;
    String contentType;

    Exchange(HttpExchange he, Matcher path) throws IOException {
        this.he = he;
        this.path = path;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = he.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        parseForm(he.getRequestURI().getRawQuery());
        String type = he.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body);
        }
    }

    private void parseForm(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    /** A group of the path pattern, e.g. the phone number in /jcaptcha/msg/(\d+)/... */
    public String path(int group) {
        return path.group(group);
    }

    public String header(String name) {
        return he.getRequestHeaders().getFirst(name);
    }

    /** The host the app addressed (kept in the Host header by the app's client). */
    public String host() {
        return header("Host");
    }

    public JsonObject json() {
        JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public String jsonString(String key) {
        JsonElement e = json().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public void status(int status) {
        this.status = status;
    }

    public void contentType(String type) {
        contentType = type;
    }
}
