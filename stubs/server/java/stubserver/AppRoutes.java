package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The app's own files: the release description the update check reads, and the releases' APKs. */
class AppRoutes {

    static void register(StubServer s) {
        // {"update": {"android": <current release>, "android_history": [<earlier releases>]}}; a
        // release's download address is this server's own, as the seed's path names it.
        s.on("GET", ".*/app/version\\.json", ex -> {
            JsonObject update = new JsonObject();
            update.add("android", own(s, s.store().data.getAsJsonObject("release")));
            JsonArray history = new JsonArray();
            for (JsonElement e : s.store().list("releaseHistory")) {
                history.add(own(s, e.getAsJsonObject()));
            }
            update.add("android_history", history);
            JsonObject body = new JsonObject();
            body.add("update", update);
            return body;
        });
        // The APK of a release whose download address ends in this file name: a zip (as an APK
        // is) naming the release, padded so that a download takes many reads.
        s.on("GET", ".*/app/download/([^/]+\\.apk)", ex -> {
            JsonObject release = null;
            for (JsonElement e : s.store().list("releaseHistory")) {
                if (e.getAsJsonObject().get("downloadUrl").getAsString().endsWith("/" + ex.path(1))) {
                    release = e.getAsJsonObject();
                }
            }
            JsonObject current = s.store().data.getAsJsonObject("release");
            if (current.get("downloadUrl").getAsString().endsWith("/" + ex.path(1))) {
                release = current;
            }
            if (release == null) {
                ex.status(404);
                return "no such file";
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("assets/release.txt"));
                zip.write(("versionName=" + release.get("versionName").getAsString() + "\nversionCode="
                        + release.get("versionCode").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("classes.dex"));
                byte[] pad = new byte[120 * 1024];
                new Random(release.get("versionCode").getAsLong()).nextBytes(pad);
                zip.write(pad);
            }
            ex.contentType("application/vnd.android.package-archive");
            return bytes.toByteArray();
        });
    }

    /** The release with its download path made an address on this server. */
    private static JsonObject own(StubServer s, JsonObject release) {
        JsonObject copy = release.deepCopy();
        copy.addProperty("downloadUrl", s.baseUrl() + copy.get("downloadUrl").getAsString());
        return copy;
    }
}
