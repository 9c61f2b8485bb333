package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Statistics, counted from the area tree and settings (areas.json), the power-list items
 * (powerlist.json: an item's sub-items are those naming it as parent) and the bodies with their
 * posts (statistics.json): the nationwide figures, one area's own figures with its lower areas,
 * and the older per-area charts.
 */
class StatisticsRoutes {

    static void register(StubServer s) {
        Store st = s.store();

        // Every province-level area with its own items, the totals and averages over them, and how
        // many areas keep each list model ("0" one list, "1" two lists).
        s.on("GET", ".*/api/itm/stats/central", ex -> {
            JsonArray rows = new JsonArray();
            int total = 0, totalSub = 0;
            Map<String, Integer> models = new LinkedHashMap<>();
            models.put("0", 0);
            models.put("1", 0);
            for (JsonElement e : st.list("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("lvl").getAsInt() != 1) {
                    continue;
                }
                JsonObject row = counts(st, a);
                row.addProperty("orgNum", orgsOf(st, a.get("code").getAsString()).size());
                JsonObject settings = st.areaSettings(a.get("code").getAsString());
                for (String k : new String[]{"itemModel", "impType", "lastUpdateTime"}) {
                    row.add(k, settings.get(k));
                }
                row.addProperty("statTime", System.currentTimeMillis());
                rows.add(row);
                total += row.get("sumNum").getAsInt();
                totalSub += row.get("sumNumSub").getAsInt();
                models.merge(settings.get("itemModel").getAsString(), 1, Integer::sum);
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("total", total);
            sum.addProperty("totalSub", totalSub);
            sum.addProperty("avg", rows.size() == 0 ? 0 : total / rows.size());
            sum.addProperty("avgSub", rows.size() == 0 ? 0 : totalSub / rows.size());
            JsonObject result = new JsonObject();
            result.add("itemModelsSum", StubServer.GSON.toJsonTree(models));
            result.add("proviceItemInfo", rows);
            result.add("itemNumsSum", sum);
            return ok(result);
        });

        // One area's own items by body and by type, and its lower areas' counts.
        s.on("GET", ".*/api/itm/stats/app/local/([^/]*)", ex -> {
            String code = ex.path(1);
            JsonObject area = st.find("areas", "code", code);
            if (area == null) {
                return fail("无此区划：" + code);
            }
            Map<String, int[]> byOrg = new LinkedHashMap<>();
            Map<String, int[]> byType = new LinkedHashMap<>();
            JsonObject names = st.data.getAsJsonObject("powerListTypes");
            for (String key : names.keySet()) {
                byType.put(key, new int[2]);
            }
            int total = 0, totalSub = 0;
            for (JsonObject item : itemsOf(st, code)) {
                int subs = PowerListRoutes.children(st, item).size();
                add(byOrg.computeIfAbsent(PowerListRoutes.orgName(st, item), k -> new int[2]), subs);
                add(byType.get(item.get("itemType").getAsString()), subs);
                total++;
                totalSub += subs;
            }
            JsonArray orgs = new JsonArray();
            for (Map.Entry<String, int[]> e : byOrg.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("orgName", e.getKey());
                o.addProperty("orgNum", e.getValue()[0]);
                o.addProperty("orgNumSub", e.getValue()[1]);
                orgs.add(o);
            }
            JsonArray types = new JsonArray();
            for (Map.Entry<String, int[]> e : byType.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("key", Integer.parseInt(e.getKey()));
                t.addProperty("name", names.get(e.getKey()).getAsString());
                t.addProperty("num", e.getValue()[0]);
                t.addProperty("numSub", e.getValue()[1]);
                types.add(t);
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("total", total);
            sum.addProperty("totalSub", totalSub);
            sum.addProperty("orgNum", byOrg.size());
            JsonObject curr = new JsonObject();
            curr.add("orgItemNumsSum", orgs);
            curr.add("itemTypesSum", types);
            curr.add("itemNumsSum", sum);
            JsonArray lower = new JsonArray();
            for (JsonElement e : st.list("areas")) {
                if (area.get("id").equals(e.getAsJsonObject().get("pid"))) {
                    lower.add(counts(st, e.getAsJsonObject()));
                }
            }
            JsonObject result = new JsonObject();
            result.add("currLvlItemInfo", curr);
            result.add("lowLvlItemInfo", lower);
            return ok(result);
        });

        // The older per-area charts: bodies by system and nature (administrative) or sector and
        // category (public institutions), their posts by kind, the items by type, and the GDP.
        s.on("POST", ".*/api/app/home/stats", ex -> {
            JsonObject area = st.find("areas", "code", String.valueOf(ex.params.get("areaCode")));
            if (area == null) {
                area = st.find("areas", "id", String.valueOf(ex.params.get("areaId")));
            }
            if (area == null) {
                return fail("无此区划");
            }
            String code = area.get("code").getAsString();
            Map<String, Map<String, Integer>> stats = new LinkedHashMap<>();
            for (String k : new String[]{"xzXtlbStats", "xzJgxzStats", "syHylbStats", "syDwlbStats", "empxStats", "empsStats", "aelStats"}) {
                stats.put(k, new LinkedHashMap<>());
            }
            for (JsonElement e : st.list("statBodies")) {
                JsonObject b = e.getAsJsonObject();
                if (!code.equals(b.get("areaCode").getAsString())) {
                    continue;
                }
                boolean admin = "行政".equals(b.get("kind").getAsString());
                stats.get(admin ? "xzXtlbStats" : "syHylbStats").merge(b.get("system").getAsString(), 1, Integer::sum);
                stats.get(admin ? "xzJgxzStats" : "syDwlbStats").merge(b.get("nature").getAsString(), 1, Integer::sum);
                for (Map.Entry<String, JsonElement> p : b.getAsJsonObject("posts").entrySet()) {
                    stats.get(admin ? "empxStats" : "empsStats").merge(p.getKey(), p.getValue().getAsInt(), Integer::sum);
                }
            }
            for (JsonObject item : itemsOf(st, code)) {
                stats.get("aelStats").merge(PowerListRoutes.typeName(st, item), 1, Integer::sum);
            }
            JsonObject result = new JsonObject();
            for (Map.Entry<String, Map<String, Integer>> e : stats.entrySet()) {
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> kv : e.getValue().entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("num", kv.getValue());
                    item.addProperty("keyName", kv.getKey());
                    list.add(item);
                }
                result.add(e.getKey(), list);
            }
            JsonElement gdp = st.areaSettings(code).get("gdp");
            if (gdp.isJsonObject()) {
                gdp = gdp.deepCopy();
                gdp.getAsJsonObject().addProperty("areaId", area.get("id").getAsString());
            }
            // The server sends "" for an area without figures (see StatisticResponseCallback).
            result.add("areaGdp", gdp.isJsonObject() ? gdp : new JsonPrimitive(""));
            return ok(result);
        });
    }

    /** The area's own top-level items, as its power list and home page count them. */
    private static List<JsonObject> itemsOf(Store st, String areaCode) {
        return PowerListRoutes.items(st, areaCode, "", "", "");
    }

    private static Set<String> orgsOf(Store st, String areaCode) {
        Set<String> orgs = new LinkedHashSet<>();
        for (JsonObject item : itemsOf(st, areaCode)) {
            orgs.add(PowerListRoutes.orgName(st, item));
        }
        return orgs;
    }

    /** {areaCode, areaName, sumNum, sumNumSub} of the area's own items. */
    private static JsonObject counts(Store st, JsonObject area) {
        int num = 0, sub = 0;
        for (JsonObject item : itemsOf(st, area.get("code").getAsString())) {
            num++;
            sub += PowerListRoutes.children(st, item).size();
        }
        JsonObject row = new JsonObject();
        row.add("areaCode", area.get("code"));
        row.add("areaName", area.get("name"));
        row.addProperty("sumNum", num);
        row.addProperty("sumNumSub", sub);
        return row;
    }

    private static void add(int[] counts, int subs) {
        counts[0]++;
        counts[1] += subs;
    }

    private static JsonObject ok(JsonObject result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1000");
        body.addProperty("msg", "");
        body.add("result", result);
        return body;
    }

    private static JsonObject fail(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1001");
        body.addProperty("msg", msg);
        body.add("result", null);
        return body;
    }
}
