package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

/**
 * Laws (by channel, LawInfo.library) and Party regulations (by type): lists, paged searches, the
 * address of a law's page, full texts, and the pages themselves.
 */
class LawRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // The first {size} laws of a channel.
        s.on("GET", ".*/api/bdt/law/list/([^/]+)/(\\d+)", ex -> ok(page(store.list("laws"),
                law -> law.get("library").getAsString().equals(ex.path(1)), 0, Integer.parseInt(ex.path(2)))));
        // {pageIndex, pageSize, title | documentNo}: one page of the laws whose field holds the text.
        s.on("POST", ".*/api/bdt/law/sssx", ex -> {
            JsonObject q = ex.json();
            return ok(page(store.list("laws"), law -> holds(law, q, "title") && holds(law, q, "documentNo"),
                    q.get("pageIndex").getAsInt(), q.get("pageSize").getAsInt()));
        });
        // The address of a law's page.
        s.on("GET", ".*/api/bdt/law/ssjs/(\\w+)", ex -> reply(store.find("laws", "id", ex.path(1)) == null ? null
                : "https://" + ex.host() + "/api/bdt/law/html/fg/" + ex.path(1) + ".html"));
        // The full text (HTML) of the law sent, found by its gid.
        s.on("POST", ".*/api/bdt/law/ssjs/", ex -> {
            JsonObject law = store.find("laws", "gid", String.valueOf(ex.jsonString("gid")));
            return reply(law == null ? null : text(law));
        });
        // A dictionary by code: dnfg lists the Party regulation types.
        s.on("GET", ".*/api/bdt/law/dic/([^/]+)", ex -> {
            JsonElement dic = store.data.getAsJsonObject("lawDics").get(ex.path(1));
            return ok(dic == null ? new JsonArray() : dic);
        });
        // The first {size} Party regulations of a type.
        s.on("GET", ".*/api/bdt/law/listCCDI/([^/]+)/(\\d+)", ex -> ok(page(store.list("cpLaws"),
                law -> law.get("type").getAsString().equals(ex.path(1)), 0, Integer.parseInt(ex.path(2)))));
        // {pageIndex, pageSize, title}: one page of the Party regulations whose title holds the text.
        s.on("POST", ".*/api/bdt/law/sssxCCDI", ex -> {
            JsonObject q = ex.json();
            return ok(page(store.list("cpLaws"), law -> holds(law, q, "title"),
                    q.get("pageIndex").getAsInt(), q.get("pageSize").getAsInt()));
        });
        // A law's or Party regulation's page, with the changeFont(level) that the text size popup calls.
        s.on("GET", ".*/api/bdt/law/html/\\w+/(\\w+)\\.html", ex -> {
            JsonObject law = store.find("laws", "id", ex.path(1));
            law = law != null ? law : store.find("cpLaws", "id", ex.path(1));
            ex.contentType("text/html; charset=utf-8");
            if (law == null) {
                ex.status(404);
                return "<html><body>页面不存在</body></html>";
            }
            String title = law.get("title").getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>"
                    + "function changeFont(n){document.body.style.fontSize=[14,16,19,22][n]+'px';}</script></head>"
                    + "<body><h3>" + title + "</h3>" + text(law) + "</body></html>";
        });
    }

    /** The envelope {code, msg, result}. */
    private static JsonObject ok(JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", "1000");
        body.addProperty("msg", "SUCCESS");
        body.add("result", result);
        return body;
    }

    /** {code, msg, result: String}; no result: not found. */
    private static JsonObject reply(String result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", result == null ? "404" : "1000");
        body.addProperty("msg", result == null ? "法规不存在" : "SUCCESS");
        body.addProperty("result", result);
        return body;
    }

    /** Page {index} (from 0) of {size} of the records that match, without their texts. */
    private static JsonArray page(JsonArray all, Predicate<JsonObject> match, int index, int size) {
        JsonArray page = new JsonArray();
        int skip = index * size;
        for (JsonElement e : all) {
            if (match.test(e.getAsJsonObject()) && skip-- <= 0 && page.size() < size) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.remove("text");
                page.add(record);
            }
        }
        return page;
    }

    /** No such field in the query, or the record's field holds the query's text. */
    private static boolean holds(JsonObject record, JsonObject query, String field) {
        return query.get(field) == null || query.get(field).isJsonNull()
                || record.get(field).getAsString().contains(query.get(field).getAsString());
    }

    private static String text(JsonObject law) {
        StringBuilder html = new StringBuilder();
        for (JsonElement p : law.getAsJsonArray("text")) {
            html.append("<p>").append(p.getAsString()).append("</p>");
        }
        return html.toString();
    }
}
