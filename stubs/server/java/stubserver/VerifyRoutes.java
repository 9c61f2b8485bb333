package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration requests reviewed by admins (status 01 waiting, 03 passed, 02 refused; each one is
 * the applicant's user record under review, so its id is the user id the decision is posted to),
 * counted and paged for the admin's area; a user's own record (account info); colleagues invited by
 * phone number.
 */
class VerifyRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // Counts per status in the region (and the asking admin's own area).
        s.on("POST", ".*/api/sys/users/review/count/([^/]+)", ex -> {
            JsonObject admin = store.userOfToken(ex.header("Authorization"));
            String refused = refusal(store, admin, ex.path(1));
            if (refused != null) {
                return envelope(refused, null);
            }
            JsonArray counts = new JsonArray();
            for (JsonElement e : store.list("verifyStatuses")) {
                JsonObject count = e.getAsJsonObject().deepCopy();
                count.addProperty("cnt", requests(store, admin, ex.path(1), count.get("status").getAsString()).size());
                counts.add(count);
            }
            return envelope(null, counts);
        });
        // {page, size, status, id: the admin's user id, isAdmin, areaId}
        s.on("POST", ".*/api/sys/users/page", ex -> {
            JsonObject q = ex.json();
            JsonObject admin = store.find("users", "id", q.get("id").getAsString());
            String refused = refusal(store, admin, q.get("areaId").getAsString());
            if (refused != null) {
                return envelope(refused, null);
            }
            List<JsonObject> all = requests(store, admin, q.get("areaId").getAsString(), q.get("status").getAsString());
            String time = "01".equals(q.get("status").getAsString()) ? "registerTime" : "reviewTime";
            all.sort((a, b) -> Long.compare(b.get(time).getAsLong(), a.get(time).getAsLong()));
            int size = q.get("size").getAsInt();
            int from = Math.min(all.size(), q.get("page").getAsInt() * size);
            JsonArray content = new JsonArray();
            all.subList(from, Math.min(all.size(), from + size)).forEach(content::add);
            JsonObject page = new JsonObject();
            page.addProperty("totalElements", all.size());
            page.add("content", content);
            return envelope(null, page);
        });
        // {userId, mobileNos}: a number that has an account or an invitation already fails.
        s.on("POST", ".*/api/auth/batch/mobile", ex -> {
            JsonObject q = ex.json();
            JsonObject inviter = store.find("users", "id", q.get("userId").getAsString());
            JsonArray mobiles = q.getAsJsonArray("mobileNos");
            int invited = 0;
            String msg = inviter == null ? "邀请人不存在" : null;
            for (JsonElement m : mobiles) {
                String mobile = m.getAsString();
                if (inviter == null) {
                    break;
                } else if (store.find("users", "mobile", mobile) != null
                        || store.find("verifyRequests", "mobile", mobile) != null) {
                    msg = mobile + "已注册";
                } else if (store.find("invitations", "mobile", mobile) != null) {
                    msg = mobile + "已被邀请";
                } else {
                    JsonObject invitation = new JsonObject();
                    invitation.addProperty("mobile", mobile);
                    invitation.addProperty("invitedBy", inviter.get("id").getAsString());
                    invitation.addProperty("time", System.currentTimeMillis());
                    store.list("invitations").add(invitation);
                    invited++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", mobiles.size());
            result.addProperty("successCount", invited);
            result.addProperty("msg", invited == mobiles.size() ? "邀请成功" : msg);
            JsonObject answer = envelope(invited == mobiles.size() ? null : "邀请失败", null);
            answer.add("result", result);
            return answer;
        });
    }

    /** Records the decision of the signed-in admin on a waiting request of his area. */
    static JsonObject decide(Store store, Exchange ex) {
        JsonObject admin = store.userOfToken(ex.header("Authorization"));
        JsonObject request = store.find("verifyRequests", "id", ex.path(1));
        String refused = refusal(store, admin, request == null ? null : request.get("areaId").getAsString());
        if (request == null || refused != null) {
            return envelope(request == null ? "申请不存在" : refused, null);
        }
        if (!"01".equals(request.get("status").getAsString())) {
            return envelope("该申请已审核", null);
        }
        JsonObject decision = ex.json().getAsJsonObject("userExtEntity");
        request.add("status", decision.get("status"));
        request.add("isCheck", decision.get("isCheck"));
        request.add("refuseReason", decision.get("refuseReason"));
        request.addProperty("reviewTime", System.currentTimeMillis());
        request.add("reviewFullNameRe", admin.get("fullName"));
        JsonObject answer = envelope(null, null);
        answer.addProperty("msg", "审核成功");
        return answer;
    }

    /** Why the user may not review in the area (not signed in, no admin, other area), or null. */
    private static String refusal(Store store, JsonObject admin, String areaId) {
        if (admin == null) {
            return "未登录或登录已过期";
        }
        if (!"1".equals(admin.get("isAdmin").getAsString())) {
            return "无审核权限";
        }
        if (areaId == null || store.find("areas", "id", areaId) == null) {
            return "地区不存在";
        }
        return null;
    }

    /** The requests with the status in the area and in the admin's own area (with their sub-areas). */
    private static List<JsonObject> requests(Store store, JsonObject admin, String areaId, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.list("verifyRequests")) {
            JsonObject r = e.getAsJsonObject();
            String area = r.get("areaId").getAsString();
            if (status.equals(r.get("status").getAsString()) && within(store, area, areaId)
                    && within(store, area, admin.get("areaId").getAsString())) {
                found.add(r);
            }
        }
        return found;
    }

    private static boolean within(Store store, String areaId, String rootId) {
        for (JsonObject a = store.find("areas", "id", areaId); a != null; ) {
            if (a.get("id").getAsString().equals(rootId)) {
                return true;
            }
            a = a.get("pid").isJsonNull() ? null : store.find("areas", "id", a.get("pid").getAsString());
        }
        return false;
    }

    /** {code, msg, result}: code 1000 without a failure message, 1001 with one. */
    private static JsonObject envelope(String failure, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", failure == null ? "1000" : "1001");
        o.addProperty("msg", failure == null ? "" : failure);
        o.add("result", result);
        return o;
    }
}
