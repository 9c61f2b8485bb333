package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Favourites (saved pages), kept per user, newest first. */
class FavoriteRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // FavoriteArticle {typeId, contentTitle, contentPath, typeName, userId} -> Status.
        s.on("POST", ".*/api/bdt/law/collection/", ex -> {
            JsonObject fav = ex.json();
            String userId = ex.jsonString("userId");
            String path = ex.jsonString("contentPath");
            if (userId == null || userId.isEmpty() || path == null || path.isEmpty()) {
                return HomeRoutes.envelope("400", "参数错误", null);
            }
            for (JsonElement e : store.list("favorites")) {
                JsonObject o = e.getAsJsonObject();
                if (userId.equals(o.get("userId").getAsString()) && path.equals(o.get("contentPath").getAsString())) {
                    return HomeRoutes.envelope("1000", "已收藏", null);
                }
            }
            fav.addProperty("id", "f" + System.nanoTime());
            store.list("favorites").add(fav);
            return HomeRoutes.envelope("1000", "SUCCESS", new JsonPrimitive("收藏成功"));
        });
        // {userId}/{page from 0}/{size} -> FavoriteArticleResponse {result: [FavoriteArticle]}.
        s.on("GET", ".*/api/bdt/law/collection/([^/]+)/(\\d+)/(\\d+)", ex -> {
            JsonArray mine = new JsonArray();
            JsonArray all = store.list("favorites");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (ex.path(1).equals(all.get(i).getAsJsonObject().get("userId").getAsString())) {
                    mine.add(all.get(i));
                }
            }
            int size = Integer.parseInt(ex.path(3));
            JsonArray page = new JsonArray();
            for (int i = Integer.parseInt(ex.path(2)) * size; i < mine.size() && page.size() < size; i++) {
                page.add(mine.get(i));
            }
            return HomeRoutes.envelope("1000", "SUCCESS", page);
        });
        s.on("GET", ".*/api/bdt/law/collection/([^/]+)/delete/", ex -> {
            JsonObject fav = store.find("favorites", "id", ex.path(1));
            if (fav == null) {
                return HomeRoutes.envelope("404", "收藏不存在", null);
            }
            store.list("favorites").remove(fav);
            return HomeRoutes.envelope("1000", "SUCCESS", new JsonPrimitive("删除成功"));
        });
    }
}
