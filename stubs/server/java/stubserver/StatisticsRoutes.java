package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Statistics, counted from the seed's areas, bodies (with their posts) and power items
 * (statistics.json): the nationwide figures, one area's own figures with its lower areas, and the
 * older per-area charts.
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
            for (JsonElement e : st.list("statAreas")) {
                JsonObject a = e.getAsJsonObject();
                if (!"1".equals(a.get("areaLevel").getAsString())) {
                    continue;
                }
                JsonObject row = counts(st, a);
                row.addProperty("orgNum", orgsOf(st, a.get("areaCode").getAsString()).size());
                for (String k : new String[]{"itemModel", "impType", "lastUpdateTime"}) {
                    row.add(k, a.get(k));
                }
                row.addProperty("statTime", System.currentTimeMillis());
                rows.add(row);
                total += row.get("sumNum").getAsInt();
                totalSub += row.get("sumNumSub").getAsInt();
                models.merge(a.get("itemModel").getAsString(), 1, Integer::sum);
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
            if (st.find("statAreas", "areaCode", code) == null) {
                return fail("无此区划：" + code);
            }
            Map<String, int[]> byOrg = new LinkedHashMap<>();
            Map<String, int[]> byType = new LinkedHashMap<>();
            for (String key : st.data.getAsJsonObject("itemTypeNames").keySet()) {
                byType.put(key, new int[2]);
            }
            int total = 0, totalSub = 0;
            for (JsonObject item : itemsOf(st, code)) {
                int subs = item.get("subs").getAsInt();
                add(byOrg.computeIfAbsent(item.get("orgName").getAsString(), k -> new int[2]), subs);
                add(byType.computeIfAbsent(item.get("type").getAsString(), k -> new int[2]), subs);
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
            JsonObject names = st.data.getAsJsonObject("itemTypeNames");
            for (Map.Entry<String, int[]> e : byType.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("key", Integer.parseInt(e.getKey()));
                t.addProperty("name", names.has(e.getKey()) ? names.get(e.getKey()).getAsString() : "其他");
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
            for (JsonElement e : st.list("statAreas")) {
                if (code.equals(e.getAsJsonObject().get("parentCode").getAsString())) {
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
            JsonObject area = st.find("statAreas", "areaCode", String.valueOf(ex.params.get("areaCode")));
            if (area == null) {
                area = st.find("statAreas", "areaId", String.valueOf(ex.params.get("areaId")));
            }
            if (area == null) {
                return fail("无此区划");
            }
            String code = area.get("areaCode").getAsString();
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
            JsonObject names = st.data.getAsJsonObject("itemTypeNames");
            for (JsonObject item : itemsOf(st, code)) {
                stats.get("aelStats").merge(names.get(item.get("type").getAsString()).getAsString(), 1, Integer::sum);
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
            JsonElement gdp = area.get("gdp");
            if (gdp.isJsonObject()) {
                gdp = gdp.deepCopy();
                gdp.getAsJsonObject().addProperty("areaId", area.get("areaId").getAsString());
            }
            // The server sends "" for an area without figures (see StatisticResponseCallback).
            result.add("areaGdp", gdp.isJsonObject() ? gdp : new JsonPrimitive(""));
            return ok(result);
        });
    }

    private static Iterable<JsonObject> itemsOf(Store st, String areaCode) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : st.list("statItems")) {
            if (areaCode.equals(e.getAsJsonObject().get("areaCode").getAsString())) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    private static Set<String> orgsOf(Store st, String areaCode) {
        Set<String> orgs = new LinkedHashSet<>();
        for (JsonObject item : itemsOf(st, areaCode)) {
            orgs.add(item.get("orgName").getAsString());
        }
        return orgs;
    }

    /** {areaCode, areaName, sumNum, sumNumSub} of the area's own items. */
    private static JsonObject counts(Store st, JsonObject area) {
        int num = 0, sub = 0;
        for (JsonObject item : itemsOf(st, area.get("areaCode").getAsString())) {
            num++;
            sub += item.get("subs").getAsInt();
        }
        JsonObject row = new JsonObject();
        row.add("areaCode", area.get("areaCode"));
        row.add("areaName", area.get("areaName"));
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
