package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Powers and duties lists: power items (each with its type 0-10, organisation and area, and the
 * deployed items under it) and the duty items tied to them, paged and filtered as the requests
 * ask, with the detail of one item and the item it relates to.
 */
class PowerRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // {page, size, ownOrgId | areaId, itemType} (lists by category) or {.., itemName} (search)
        s.on("POST", ".*/api/itm/itm/aelItem/list/?", ex -> {
            JsonObject q = ex.json();
            return envelope(page(store.list("powerItems"), q, item ->
                    matches(q, "ownOrgId", item, "ownOrgId") && matches(q, "areaId", item, "areaId")
                            && matches(q, "itemType", item, "itemType")
                            && contains(q, "itemName", item, "itemName")));
        });
        // {page, size, orgId | areaId} (lists of an org or area) or {.., dutyContent} (search)
        s.on("POST", ".*/api/itm/itm/delItem/list", ex -> {
            JsonObject q = ex.json();
            JsonArray duties = new JsonArray();
            for (JsonElement e : store.list("dutyItems")) {
                duties.add(duty(store, e.getAsJsonObject()));
            }
            return envelope(page(duties, q, duty ->
                    matches(q, "orgId", duty, "orgId") && matches(q, "areaId", duty, "areaId")
                            && contains(q, "dutyContent", duty, "dutyContent")));
        });
        // A power item or one deployed under it, with the duty tied to it.
        s.on("GET", ".*/api/itm/itm/aelItemDeploied/([^/]+)", ex -> {
            JsonObject detail = powerDetail(store, ex.path(1));
            if (detail != null) {
                JsonObject duty = dutyOf(store, detail.get("id").getAsString(), detail.get("itemsId").getAsString());
                detail.addProperty("delItemsName", duty == null ? null : duty.get("dutyContent").getAsString());
                detail.addProperty("delItemsTerm", duty == null ? null : duty.get("dutyTerms").getAsString());
            }
            return envelope(detail);
        });
        // A duty item with the power item it belongs to.
        s.on("GET", ".*/api/itm/itm/delItemApp/([^/]+)", ex -> {
            JsonObject duty = store.find("dutyItems", "id", ex.path(1));
            if (duty == null) {
                return envelope(null);
            }
            duty = duty(store, duty);
            JsonObject power = powerDetail(store, duty.get("itemsInfoId").getAsString());
            duty.addProperty("aelImplementBasis", power == null ? null : power.get("implementBasis").getAsString());
            return envelope(duty);
        });
    }

    /** A duty item as the lists show it, with the name and type of its power item. */
    private static JsonObject duty(Store store, JsonObject seed) {
        JsonObject duty = seed.deepCopy();
        JsonObject power = powerDetail(store, duty.get("itemsInfoId").getAsString());
        duty.addProperty("aelName", power == null ? null : power.get("itemName").getAsString());
        duty.addProperty("aelItemType", power == null ? null : power.get("itemType").getAsString());
        return duty;
    }

    /**
     * The detail of a power item or of an item deployed under it (the item's own fields over its
     * parent's); genaralName names the parent item. Null for an unknown id.
     */
    private static JsonObject powerDetail(Store store, String id) {
        for (JsonElement e : store.list("powerItems")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject detail = item.deepCopy();
            detail.remove("aelItemDeploiedEntityList");
            detail.addProperty("genaralName", item.get("itemName").getAsString());
            detail.addProperty("ownOrgName", item.get("orgName").getAsString());
            detail.addProperty("itemsId", item.get("id").getAsString());
            if (id.equals(item.get("id").getAsString())) {
                detail.addProperty("itemCode", item.get("genaralCode").getAsString());
                return detail;
            }
            for (JsonElement c : item.getAsJsonArray("aelItemDeploiedEntityList")) {
                if (id.equals(c.getAsJsonObject().get("id").getAsString())) {
                    for (String key : c.getAsJsonObject().keySet()) {
                        detail.add(key, c.getAsJsonObject().get(key));
                    }
                    return detail;
                }
            }
        }
        return null;
    }

    /** The duty tied to the item, or else to its parent item; null for none. */
    private static JsonObject dutyOf(Store store, String id, String parentId) {
        JsonObject duty = store.find("dutyItems", "itemsInfoId", id);
        return duty != null ? duty : store.find("dutyItems", "itemsInfoId", parentId);
    }

    /** True when the request leaves the filter out (absent or empty) or the field equals it. */
    private static boolean matches(JsonObject q, String key, JsonObject o, String field) {
        String want = string(q, key);
        return want == null || want.isEmpty() || want.equals(string(o, field));
    }

    private static boolean contains(JsonObject q, String key, JsonObject o, String field) {
        String want = string(q, key);
        String have = string(o, field);
        return want == null || want.isEmpty() || (have != null && have.contains(want));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** {content, totalElements, totalPages, number, size} of the zero-based page asked for. */
    private static JsonObject page(JsonArray all, JsonObject q, Predicate<JsonObject> filter) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : all) {
            if (filter.test(e.getAsJsonObject())) {
                hits.add(e.getAsJsonObject());
            }
        }
        int page = q.has("page") ? Integer.parseInt(string(q, "page")) : 0;
        int size = q.has("size") ? Integer.parseInt(string(q, "size")) : 20;
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(hits.size(), (page + 1) * size); i++) {
            content.add(hits.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("content", content);
        result.addProperty("totalElements", hits.size());
        result.addProperty("totalPages", (hits.size() + size - 1) / size);
        result.addProperty("number", page);
        result.addProperty("size", size);
        return result;
    }

    /** {code, msg, result: {code, msg, result}}: the inner code says whether anything was found. */
    private static JsonObject envelope(JsonObject result) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", result == null ? "2000" : "1000");
        inner.addProperty("msg", result == null ? "事项不存在" : "成功");
        inner.add("result", result);
        JsonObject outer = new JsonObject();
        outer.addProperty("code", "1000");
        outer.addProperty("msg", "成功");
        outer.add("result", inner);
        return outer;
    }
}
