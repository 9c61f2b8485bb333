package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The power list by area (seed: powerlist.json, on the area tree of areas.json): the area tree,
 * an area's config (item types, counts, settings), the departments with items in an area, the
 * paged and filtered item list, one item's detail with its duties. Items with a parentId are the
 * sub-items of a collection (levels "1").
 */
class PowerListRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // The children of the given area; the all-zero code stands for the top of the tree.
        s.on("GET", ".*/api/comm/area/tree/(\\w+)", ex -> {
            JsonArray roots = tree(store, store.find("areas", "lvl", "0"));
            JsonObject node = find(roots, ex.path(1));
            return envelope(ex.path(1).matches("0+") ? roots : node == null ? null : node.get("child"));
        });
        s.on("GET", ".*/api/comm/areaConf/(\\w+)", ex -> {
            // The central area (a code of zeros) is the root of the tree, whose items are the provinces'.
            JsonObject area = ex.path(1).matches("0+") ? store.find("areas", "code", ex.path(1)) : area(store, ex.path(1));
            if (area == null) {
                return envelope(null);
            }
            List<JsonObject> items = items(store, ex.path(1), "", "", "");
            JsonObject types = new JsonObject();
            Set<String> orgs = new LinkedHashSet<>();
            for (JsonObject item : items) {
                types.addProperty(str(item, "itemType"), typeName(store, item));
                orgs.add(str(item, "orgId"));
            }
            JsonObject sum = new JsonObject();
            sum.addProperty("itemTotal", items.size());
            sum.addProperty("orgNum", orgs.size());
            sum.addProperty("itmAvg", orgs.isEmpty() ? 0 : items.size() / orgs.size());
            JsonObject result = new JsonObject();
            result.addProperty("code", ex.path(1));
            result.add("name", area.get("name"));
            result.add("itemNumsSum", sum);
            // The area's settings (areas.json).
            JsonObject settings = store.areaSettings(ex.path(1));
            for (String key : new String[]{"impType", "itemModel", "isManage"}) {
                result.add(key, settings.get(key));
            }
            result.add("itemTypes", types);
            return envelope(result);
        });
        // The departments that own items in the area.
        s.on("GET", ".*/api/itm/ael/itemOrg/(\\w+)", ex -> {
            Map<String, JsonObject> orgs = new LinkedHashMap<>();
            for (JsonObject item : items(store, ex.path(1), "", "", "")) {
                orgs.put(str(item, "orgId"), store.find("powerListOrgs", "orgId", str(item, "orgId")));
            }
            JsonArray result = new JsonArray();
            orgs.values().forEach(result::add);
            return envelope(result);
        });
        // {areaCode, page, size, name, itemType, orgId}: one page of the top-level items.
        s.on("POST", ".*/api/app/itm/ael/list", ex -> {
            JsonObject q = ex.json();
            List<JsonObject> items = items(store, str(q, "areaCode"), str(q, "name"), str(q, "itemType"), str(q, "orgId"));
            int size = q.has("size") ? q.get("size").getAsInt() : 20;
            int page = q.has("page") ? q.get("page").getAsInt() : 0;
            JsonArray content = new JsonArray();
            for (int i = page * size; i < Math.min(items.size(), (page + 1) * size); i++) {
                JsonObject row = row(store, items.get(i));
                JsonArray subs = new JsonArray();
                for (JsonObject sub : children(store, items.get(i))) {
                    subs.add(row(store, sub));
                }
                row.addProperty("subItemCount", subs.size());
                row.add("aelSubList", subs);
                content.add(row);
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalElements", items.size());
            result.addProperty("totalPages", (items.size() + size - 1) / size);
            result.add("content", content);
            return envelope(result);
        });
        s.on("GET", ".*/api/app/itm/ael/(\\d+)", ex -> {
            JsonObject item = store.find("powerListItems", "id", ex.path(1));
            if (item == null) {
                JsonObject none = envelope(null);
                none.addProperty("code", "1001");
                none.addProperty("msg", "事项不存在");
                return none;
            }
            JsonObject result = item.deepCopy();
            JsonArray duties = item.has("duties") ? item.getAsJsonArray("duties") : new JsonArray();
            JsonArray dutyVos = new JsonArray();
            for (JsonElement duty : duties) {
                JsonObject vo = new JsonObject();
                vo.add("content", duty.getAsJsonObject().get("content"));
                dutyVos.add(vo);
            }
            result.remove("duties");
            result.addProperty("type", typeName(store, item));
            result.addProperty("oorgNameRe", orgName(store, item));
            result.add("dutyVos", dutyVos);
            result.add("delItemVos", duties);
            if (!result.has("extContents")) {
                result.add("extContents", new JsonArray());
            }
            for (String field : new String[]{"localCode", "sorgNameRe", "implementBasis", "superviseWay", "flowImgUrl",
                    "remarks", "otherSorgNameRe", "deptNameRe", "otherDeptnameRe", "objectImNameRe", "govLevel",
                    "authDivision", "govContent"}) {
                if (!result.has(field)) {
                    result.add(field, JsonNull.INSTANCE);
                }
            }
            return envelope(result);
        });
    }

    /**
     * The top-level items of an area, filtered. An all-zero code ("00", "00000", "000000000", the
     * search's level tabs) stands for every area of level 1, 2 or 3 by its length. A name matches
     * an item or one of its sub-items.
     */
    static List<JsonObject> items(Store store, String areaCode, String name, String itemType, String orgId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("powerListItems")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("parentId")) {
                continue;
            }
            String code = str(item, "areaCode");
            boolean inArea = areaCode.matches("0+")
                    ? area(store, code).get("lvl").getAsInt() == (areaCode.length() < 5 ? 1 : areaCode.length() < 9 ? 2 : 3)
                    : code.equals(areaCode);
            boolean named = str(item, "name").contains(name);
            for (JsonObject sub : children(store, item)) {
                named |= str(sub, "name").contains(name);
            }
            if (inArea && named && (itemType.isEmpty() || itemType.equals(str(item, "itemType")))
                    && (orgId.isEmpty() || orgId.equals(str(item, "orgId")))) {
                out.add(item);
            }
        }
        return out;
    }

    static List<JsonObject> children(Store store, JsonObject item) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("powerListItems")) {
            if (item.get("id").equals(e.getAsJsonObject().get("parentId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A list row: {name, id, levels, oorgName, type}. */
    private static JsonObject row(Store store, JsonObject item) {
        JsonObject row = new JsonObject();
        row.add("name", item.get("name"));
        row.add("id", item.get("id"));
        row.add("levels", item.get("levels"));
        row.addProperty("oorgName", orgName(store, item));
        row.addProperty("type", typeName(store, item));
        return row;
    }

    static String typeName(Store store, JsonObject item) {
        return store.data.getAsJsonObject("powerListTypes").get(str(item, "itemType")).getAsString();
    }

    static String orgName(Store store, JsonObject item) {
        return str(store.find("powerListOrgs", "orgId", str(item, "orgId")), "orgName");
    }

    /** The area of that code with its level and parent, or null. */
    private static JsonObject area(Store store, String code) {
        return find(tree(store, store.find("areas", "lvl", "0")), code);
    }

    private static JsonObject find(JsonArray nodes, String code) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (str(node, "code").equals(code)) {
                return node;
            }
            JsonObject found = find(node.getAsJsonArray("child"), code);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The areas under parent as the app's tree items: {id, pid, code, name, weight, lvl, leaf,
     * check, child}, with area codes for ids; the top areas have no pid.
     */
    private static JsonArray tree(Store store, JsonObject parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("areas")) {
            JsonObject area = e.getAsJsonObject();
            if (!str(parent, "id").equals(str(area, "pid"))) {
                continue;
            }
            JsonObject node = new JsonObject();
            node.add("id", area.get("code"));
            node.addProperty("pid", parent.get("lvl").getAsInt() == 0 ? null : str(parent, "code"));
            node.add("code", area.get("code"));
            node.add("name", area.get("name"));
            node.add("weight", area.get("weight"));
            node.add("lvl", area.get("lvl"));
            JsonArray child = tree(store, area);
            node.addProperty("leaf", child.size() == 0 ? 1 : 0);
            node.addProperty("check", false);
            node.add("child", child);
            out.add(node);
        }
        return out;
    }

    private static JsonObject envelope(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1000");
        body.addProperty("msg", "");
        body.add("result", result);
        return body;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }
}
