package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The area tree (areas.json; lookups of an area's children one level down) and the areas of it
 * shared with a user.
 */
class AreaRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // {code, msg, result: {code, msg, result: [AreaVo]}} (AreaResponse)
        s.on("GET", ".*/api/comm/area/pid/([^/]+)/(\\d+)", ex -> {
            JsonObject children = children(store, ex.path(1), Integer.parseInt(ex.path(2)));
            return "1000".equals(children.get("code").getAsString()) ? envelope("1000", "成功", children) : children;
        });
        // {code, msg, result: [AreaVo]} (AreaResult)
        s.on("GET", ".*/api/public/area/pid/([^/]+)/(\\d+)", ex -> children(store, ex.path(1), Integer.parseInt(ex.path(2))));
        // The areas shared with the signed-in user, each on its own (AreaShareVo).
        s.on("GET", ".*/api/share/areas/list", ex -> {
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            if (user == null) {
                return envelope("2000", "登录已过期，请重新登录", null);
            }
            JsonArray shared = new JsonArray();
            for (JsonElement e : store.list("shareAreas")) {
                JsonObject area = shareArea(store, e.getAsJsonObject(), user);
                if (area.get("isShared").getAsInt() == 1) {
                    shared.add(area);
                }
            }
            return envelope("1000", "成功", shared);
        });
        // Every open area with its open districts under child, marked shared or not for the
        // signed-in user (AreaShareVo).
        s.on("GET", ".*/api/share/areas", ex -> {
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            if (user == null) {
                return envelope("2000", "登录已过期，请重新登录", null);
            }
            JsonArray top = new JsonArray();
            for (JsonElement e : store.list("shareAreas")) {
                JsonObject area = shareArea(store, e.getAsJsonObject(), user);
                if (area.get("isPublic").getAsInt() != 1 || store.find("shareAreas", "id", area.get("pid").getAsString()) != null) {
                    continue;
                }
                JsonArray child = new JsonArray();
                for (JsonElement d : store.list("shareAreas")) {
                    JsonObject district = shareArea(store, d.getAsJsonObject(), user);
                    if (district.get("pid").getAsString().equals(area.get("id").getAsString()) && district.get("isPublic").getAsInt() == 1) {
                        child.add(district);
                    }
                }
                area.add("child", child.size() > 0 ? child : null);
                top.add(area);
            }
            return envelope("1000", "成功", top);
        });
    }

    /** The areas one level down from the given one, or code "2000" for an id the tree lacks. */
    private static JsonObject children(Store store, String pid, int lvl) {
        if (store.find("areas", "id", pid) == null) {
            return envelope("2000", "区域不存在", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : store.list("areas")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("pid").isJsonNull() && o.get("pid").getAsString().equals(pid) && o.get("lvl").getAsInt() == lvl) {
                list.add(o);
            }
        }
        return envelope("1000", "成功", list);
    }

    /**
     * An AreaShare as the user sees it: the area of the tree with the share's terms, isShared from
     * its sharedWith, days left of the share.
     */
    private static JsonObject shareArea(Store store, JsonObject seed, JsonObject user) {
        JsonObject area = store.find("areas", "id", seed.get("id").getAsString()).deepCopy();
        for (String key : seed.keySet()) {
            area.add(key, seed.get(key));
        }
        JsonArray with = (JsonArray) area.remove("sharedWith");
        boolean shared = with.contains(user.get("username"));
        area.addProperty("isShared", shared ? 1 : 0);
        long left = area.get("endTime").getAsLong() - System.currentTimeMillis();
        area.addProperty("remDays", shared && left > 0 ? (int) (left / 86400000L) : 0);
        return area;
    }

    private static JsonObject envelope(String code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o;
    }
}
