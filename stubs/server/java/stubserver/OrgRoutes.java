/*
 * Answers the app's organisation requests from the store's JSON lists (orgBodies, orgBases,
 * orgApprovals, powerItems, dutyItems, whoisRecords, areas), and each route wraps its result
 * through ok into {code "1000", msg, result}, where a null result becomes JSON null. The
 * base-record and department routes find their base through base(), which takes either a base id
 * or the id of an approval that carries a baseId. approvals() keeps one body's approvals, newest
 * appDate first, and the history route reuses them with name renamed to appName and the file list
 * and baseId dropped. The body search returns PAGE hits at a time from startNum on, together with
 * the total number found.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.Store.str;

/**
 * Public bodies (orgs.json): an area's bodies by category, their sub-bodies, base records (base
 * info, duties, staffing, other matters, internal departments), approvals with their files and
 * history, the body search, and the whois look-up of their domain names.
 */
class OrgRoutes {

    /** Hits per page of the body search. */
    static final int PAGE = 10;

    static void register(StubServer s) {
        Store store = s.store();

        // {ownSys, areaCode, isComp} -> the area's bodies of that system: ThreeDefinitionInfo.
        s.on("POST", ".*/api/ofs/organization/Org/param", ex -> {
            JsonObject q = ex.json();
            JsonArray found = new JsonArray();
            for (JsonElement e : store.list("orgBodies")) {
                JsonObject o = e.getAsJsonObject();
                if (eq(o, "areaCode", q, "areaCode") && eq(o, "ownSys", q, "ownSys") && eq(o, "isComp", q, "isComp")) {
                    found.add(vo(store, o));
                }
            }
            return orgList(found);
        });

        // The app writes ChildOrgs//{id}.
        s.on("GET", ".*/api/ofs/organization/ChildOrgs/+([^/]+)", ex -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : store.list("orgBodies")) {
                JsonObject o = e.getAsJsonObject();
                if (ex.path(1).equals(str(o, "parentId"))) {
                    found.add(vo(store, o));
                }
            }
            return orgList(found);
        });

        // A base record's parts; the id is a base id or the id of an approval that carries one.
        s.on("GET", ".*/api/ofs/bases/([^/]+)/domains", ex -> {
            JsonObject b = base(store, ex.path(1));
            JsonObject r = null;
            if (b != null) {
                r = new JsonObject();
                r.add("baseInfo", b.get("baseInfo"));
                r.add("domainInfo", b.get("domainInfo"));
                r.add("itemCnt", itemCnt(store, str(b, "orgId")));
            }
            return ok(r);
        });
        s.on("GET", ".*/api/ofs/bases/([^/]+)/dutys", ex -> {
            JsonObject b = base(store, ex.path(1));
            return ok(b == null ? new JsonArray() : dutys(b.get("baseId").getAsString(), b.getAsJsonArray("dutys")));
        });
        s.on("GET", ".*/api/ofs/bases/([^/]+)/orgEmps", ex -> {
            JsonObject b = base(store, ex.path(1));
            return ok(b == null ? null : b.get("emps"));
        });
        s.on("GET", ".*/api/ofs/bases/([^/]+)/orgOthers", ex -> {
            JsonObject b = base(store, ex.path(1));
            return ok(b == null ? null : b.get("others"));
        });

        // Internal departments of a base: groups with their sub-departments.
        s.on("GET", ".*/api/ofs/departments/mapList/([^/]+)", ex -> {
            JsonObject b = base(store, ex.path(1));
            JsonArray groups = new JsonArray();
            if (b != null) {
                for (JsonElement g : b.getAsJsonArray("departments")) {
                    JsonObject group = g.getAsJsonObject().deepCopy();
                    for (JsonElement c : group.getAsJsonArray("children")) {
                        c.getAsJsonObject().remove("dutys");
                    }
                    groups.add(group);
                }
            }
            return ok(groups);
        });
        s.on("GET", ".*/api/ofs/departments/([^/]+)/dutys", ex -> {
            JsonObject d = department(store, ex.path(1));
            return ok(d == null ? new JsonArray() : dutys(ex.path(1), d.getAsJsonArray("dutys")));
        });

        // A body's approvals, newest first; its history is the same steps.
        s.on("GET", ".*/api/ofs/orgs/([^/]+)/mainApprovals", ex -> ok(approvals(store, ex.path(1))));
        s.on("GET", ".*/api/ofs/orgs/([^/]+)/history", ex -> {
            JsonArray history = new JsonArray();
            for (JsonElement e : approvals(store, ex.path(1))) {
                JsonObject step = e.getAsJsonObject().deepCopy();
                step.add("appName", step.remove("name"));
                step.remove("filelist");
                step.remove("baseId");
                history.add(step);
            }
            return ok(history);
        });
        // One approval, by its id (a history step) or by the base it defined.
        s.on("GET", ".*/api/ofs/bases/([^/]+)/approvals", ex -> {
            JsonObject a = store.find("orgApprovals", "id", ex.path(1));
            return ok(a != null ? a : store.find("orgApprovals", "baseId", ex.path(1)));
        });

        // {areaIds, queryName, startNum}: bodies of the areas whose name holds the words, a page
        // from startNum on, with the number found.
        s.on("POST", ".*/api/solr/searchInfo/org/?", ex -> {
            JsonObject q = ex.json();
            List<String> areas = Arrays.asList(String.valueOf(str(q, "areaIds")).split(","));
            String words = str(q, "queryName") == null ? "" : str(q, "queryName").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : store.list("orgBodies")) {
                JsonObject o = e.getAsJsonObject();
                if (areas.contains(str(o, "areaId")) && !words.isEmpty() && str(o, "name").contains(words)) {
                    hits.add(o);
                }
            }
            int start = Math.min(Integer.parseInt(str(q, "startNum")), hits.size());
            JsonArray page = new JsonArray();
            for (JsonObject o : hits.subList(start, Math.min(start + PAGE, hits.size()))) {
                page.add(searchHit(store, o));
            }
            JsonObject r = new JsonObject();
            r.addProperty("numFound", hits.size());
            r.add("searchedResult", page);
            return ok(r);
        });

        // form {domain}: the registry's lines "label: value"; an unknown name gets two lines.
        s.on("POST", ".*/api/whois/domain", ex -> {
            String domain = ex.params.get("domain");
            JsonObject w = store.find("whoisRecords", "domain", String.valueOf(domain));
            JsonArray lines = new JsonArray();
            lines.add("域名(Domain Name): " + domain);
            if (w == null) {
                lines.add("域状态(Domain Status): 未注册");
                return ok(lines);
            }
            lines.add("域名ID(Domain ID): " + str(w, "domainId"));
            lines.add("更新时间(Updated Date): " + str(w, "updated"));
            lines.add("注册时间(Creation Date): " + str(w, "created"));
            lines.add("到期时间(Registry Expiry Date): " + str(w, "expires"));
            lines.add("注册联系人姓名(Registrant Name): " + str(w, "registrant"));
            lines.add("注册联系人组织(Registrant Organization): " + str(w, "organization"));
            lines.add("域状态(Domain Status): ok");
            for (JsonElement ns : w.getAsJsonArray("servers")) {
                lines.add("域名服务器(Name Server): " + ns.getAsString());
            }
            lines.add("域名系统安全扩展协议(DNSSEC): unsigned");
            return ok(lines);
        });
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("code", "1000");
        r.addProperty("msg", "成功");
        r.add("result", result == null ? JsonNull.INSTANCE : result);
        return r;
    }

    /** ThreeDefinitionInfo: {code, result: {result: [OrganizationVo]}}. */
    private static JsonObject orgList(JsonArray orgs) {
        JsonObject inner = new JsonObject();
        inner.add("result", orgs);
        return ok(inner);
    }

    /** An OrganizationVo: the body, hasChild "1" when other bodies name it as their parent. */
    private static JsonObject vo(Store store, JsonObject o) {
        JsonObject vo = o.deepCopy();
        vo.addProperty("hasChild", store.find("orgBodies", "parentId", str(o, "id")) != null ? "1" : "0");
        return vo;
    }

    private static JsonObject searchHit(Store store, JsonObject o) {
        JsonObject hit = new JsonObject();
        for (String k : new String[]{"id", "name", "areaId", "parentId", "baseId", "ownSys", "isComp"}) {
            hit.add(k, o.get(k));
        }
        hit.add("orgType", o.get("type"));
        JsonObject area = store.find("areas", "id", str(o, "areaId"));
        hit.addProperty("areaName", area == null ? null : str(area, "name"));
        JsonObject parent = store.find("orgBodies", "id", String.valueOf(str(o, "parentId")));
        hit.addProperty("orgParentName", parent == null ? null : str(parent, "name"));
        JsonObject b = str(o, "baseId") == null ? null : store.find("orgBases", "baseId", str(o, "baseId"));
        hit.addProperty("orgAddress", b == null ? null : str(b.getAsJsonObject("baseInfo"), "address"));
        return hit;
    }

    /**
     * ItemCntVo of a body, counted from the powers and duties lists (powers.json): its power items
     * by type (aelItemCnt0..10), their total, and its duty items.
     */
    private static JsonObject itemCnt(Store store, String orgId) {
        JsonObject cnt = new JsonObject();
        int powers = 0, duties = 0;
        for (JsonElement e : store.list("powerItems")) {
            if (orgId.equals(str(e.getAsJsonObject(), "ownOrgId"))) {
                String key = "aelItemCnt" + str(e.getAsJsonObject(), "itemType");
                cnt.addProperty(key, (cnt.has(key) ? cnt.get(key).getAsInt() : 0) + 1);
                powers++;
            }
        }
        for (JsonElement e : store.list("dutyItems")) {
            duties += orgId.equals(str(e.getAsJsonObject(), "orgId")) ? 1 : 0;
        }
        cnt.addProperty("aelItemTotalCnt", powers);
        cnt.addProperty("delItemTotalCnt", duties);
        return cnt;
    }

    private static JsonObject base(Store store, String id) {
        JsonObject b = store.find("orgBases", "baseId", id);
        if (b == null) {
            JsonObject a = store.find("orgApprovals", "id", id);
            if (a != null && str(a, "baseId") != null) {
                b = store.find("orgBases", "baseId", str(a, "baseId"));
            }
        }
        return b;
    }

    private static JsonObject department(Store store, String id) {
        for (JsonElement b : store.list("orgBases")) {
            for (JsonElement g : b.getAsJsonObject().getAsJsonArray("departments")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("children")) {
                    if (id.equals(str(c.getAsJsonObject(), "id"))) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** FunctionResp items, numbered from 1. */
    private static JsonArray dutys(String ownerId, JsonArray texts) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < texts.size(); i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", ownerId + "-" + (i + 1));
            d.addProperty("baseId", ownerId);
            d.addProperty("dutyNumber", String.valueOf(i + 1));
            d.addProperty("dutyContent", texts.get(i).getAsString());
            list.add(d);
        }
        return list;
    }

    private static JsonArray approvals(Store store, String orgId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("orgApprovals")) {
            if (orgId.equals(str(e.getAsJsonObject(), "orgId"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(str(b, "appDate")), Long.parseLong(str(a, "appDate"))));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static boolean eq(JsonObject a, String ka, JsonObject b, String kb) {
        return String.valueOf(str(a, ka)).equals(String.valueOf(str(b, kb)));
    }

}
