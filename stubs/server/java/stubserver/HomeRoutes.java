package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** The home page: an area's home data and config, the hot power items and laws, a law's page address. */
class HomeRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // Form {areaId, areaCode} -> HomePage {code, result: {view: tile flags of the area}}.
        s.on("POST", ".*/api/app/home", ex -> {
            JsonObject area = store.find("homeAreas", "areaCode", ex.params.get("areaCode"));
            if (area == null || !area.get("areaId").getAsString().equals(ex.params.get("areaId"))) {
                return envelope("404", "该地区暂无数据", null);
            }
            JsonObject result = new JsonObject();
            result.add("view", area.get("view"));
            return envelope("1000", "SUCCESS", result);
        });
        // AreaConfigResponse {code, result: {code, name, itemModel, ..., itemNumsSum}}.
        s.on("GET", ".*/api/comm/areaConf/([^/]+)", ex -> {
            JsonObject area = store.find("homeAreas", "areaCode", ex.path(1));
            if (area == null) {
                return envelope("404", "未找到该地区配置", null);
            }
            JsonObject result = area.deepCopy();
            result.remove("areaId");
            result.remove("view");
            result.add("code", result.remove("areaCode"));
            return envelope("1000", "SUCCESS", result);
        });
        // HotListResposne {result: {aelItems, laws}}; a law row carries no page address.
        s.on("GET", ".*/app/config/hot\\.json", ex -> {
            JsonObject result = new JsonObject();
            result.add("aelItems", store.list("homeHotItems"));
            JsonArray laws = new JsonArray();
            for (JsonElement e : store.list("homeHotLaws")) {
                JsonObject law = e.getAsJsonObject().deepCopy();
                law.remove("urlPath");
                laws.add(law);
            }
            result.add("laws", laws);
            return envelope("1000", "SUCCESS", result);
        });
        // LawAddressResponse {result: the address of the law's page}.
        s.on("GET", ".*/api/bdt/law/ssjs/([^/]+)", ex -> {
            JsonObject law = store.find("homeHotLaws", "id", ex.path(1));
            if (law == null) {
                return envelope("404", "未找到该法规", null);
            }
            return envelope("1000", "SUCCESS",
                    new JsonPrimitive("https://app.guide.example/api/bdt/law/html/" + law.get("urlPath").getAsString()));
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
