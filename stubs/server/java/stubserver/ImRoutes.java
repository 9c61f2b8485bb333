package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The IM side of the app: an organisation's address book (its staff, with or without an IM account). */
class ImRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // {userId, yunxinId} -> YunxinOrgContact {code, msg, result: [Colleague]}: the staff of the
        // signed-in user's organisation, the user left out.
        s.on("POST", ".*/api/bbt/addressListInfo", ex -> {
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            if (user == null || !user.get("id").getAsString().equals(ex.jsonString("userId"))) {
                return HomeRoutes.envelope("401", "未登录", null);
            }
            JsonArray colleagues = new JsonArray();
            for (JsonElement e : store.list("orgStaff")) {
                JsonObject staff = e.getAsJsonObject();
                if (staff.get("orgId").equals(user.get("orgId")) && !staff.get("userId").equals(user.get("id"))) {
                    colleagues.add(staff);
                }
            }
            return HomeRoutes.envelope("1000", "成功", colleagues);
        });
    }
}
