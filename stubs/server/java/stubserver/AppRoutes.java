package stubserver;

import com.google.gson.JsonObject;

/** The app's own files: the release description the update check reads. */
class AppRoutes {

    static void register(StubServer s) {
        // {"update": {"android": <current release>, "android_history": [<earlier releases>]}}
        s.on("GET", ".*/app/version\\.json", ex -> {
            JsonObject update = new JsonObject();
            update.add("android", s.store().data.getAsJsonObject("release"));
            update.add("android_history", s.store().list("releaseHistory"));
            JsonObject body = new JsonObject();
            body.add("update", update);
            return body;
        });
    }
}
