package stubserver;

import com.google.gson.JsonObject;

/** Sign-in codes shown as QR codes by other sites: the info behind a scanned code (path /c/a/{id}). */
class ScanRoutes {

    static void register(StubServer s) {
        // ScanQrCode {state, app_name, id_code, logo, authInfo, error: {errornum, errormsg}}.
        s.on("GET", ".*/c/a/([^/]+)", ex -> {
            JsonObject code = s.store().find("signInCodes", "id_code", ex.path(1));
            JsonObject error = new JsonObject();
            if (code == null || code.get("expired").getAsBoolean()) {
                error.addProperty("errornum", "200");
                error.addProperty("errormsg", "二维码已经过期，请重新刷新！");
                JsonObject reply = new JsonObject();
                reply.add("error", error);
                return reply;
            }
            JsonObject reply = code.deepCopy();
            reply.remove("expired");
            error.addProperty("errornum", "0");
            error.addProperty("errormsg", "");
            reply.add("error", error);
            return reply;
        });
    }
}
