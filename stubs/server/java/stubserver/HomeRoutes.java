package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The home page: an area's home data, the hot power items and laws. */
class HomeRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // Form {areaId, areaCode} of an area of the tree -> HomePage {code, result: {view: tile
        // flags of the area's settings}}.
        s.on("POST", ".*/api/app/home", ex -> {
            JsonObject area = store.find("areas", "code", ex.params.get("areaCode"));
            if (area == null || !area.get("id").getAsString().equals(ex.params.get("areaId"))) {
                return envelope("404", "该地区暂无数据", null);
            }
            JsonObject result = new JsonObject();
            result.add("view", store.areaSettings(ex.params.get("areaCode")).get("view"));
            return envelope("1000", "SUCCESS", result);
        });
        // HotListResposne {result: {aelItems, laws}}: rows of the hot power-list items and laws; a
        // law row carries no page address.
        s.on("GET", ".*/app/config/hot\\.json", ex -> {
            JsonObject result = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement id : store.list("homeHotItems")) {
                JsonObject item = store.find("powerListItems", "id", id.getAsString());
                JsonObject row = new JsonObject();
                row.add("id", item.get("id"));
                row.add("name", item.get("name"));
                row.addProperty("oorgNameRe", PowerListRoutes.orgName(store, item));
                row.add("type", item.get("itemType"));
                row.addProperty("typeName", PowerListRoutes.typeName(store, item));
                items.add(row);
            }
            result.add("aelItems", items);
            JsonArray laws = new JsonArray();
            for (JsonElement id : store.list("homeHotLaws")) {
                JsonObject law = store.find("laws", "id", id.getAsString());
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "issueDepartment", "documentNo", "timeliness", "issueDate"}) {
                    row.add(key, law.get(key));
                }
                laws.add(row);
            }
            result.add("laws", laws);
            return envelope("1000", "SUCCESS", result);
        });
    }

    static JsonObject envelope(String code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o;
    }
}
