package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** The exam centre: the exam arrangements, a page at a time, for a signed-in user. */
class ExamRoutes {

    static void register(StubServer s) {
        Store store = s.store();
        // {page from 1}/{size} -> ExamResponse {isSuccess, msg, items: [ExamInfo], currentPageIndex, pageSize, total}.
        s.on("GET", ".*/api/exam/list/(\\d+)/(\\d+)", ex -> {
            JsonObject answer = new JsonObject();
            if (store.userOfToken(ex.header("Authorization")) == null) {
                answer.addProperty("isSuccess", "false");
                answer.addProperty("msg", "请先登录");
                return answer;
            }
            JsonArray all = store.list("examArrangements");
            int page = Integer.parseInt(ex.path(1));
            int size = Integer.parseInt(ex.path(2));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < all.size() && items.size() < size; i++) {
                items.add(all.get(i));
            }
            answer.addProperty("isSuccess", "true");
            answer.addProperty("msg", "成功");
            answer.add("items", items);
            answer.addProperty("currentPageIndex", page);
            answer.addProperty("pageSize", size);
            answer.addProperty("total", all.size());
            return answer;
        });
    }
}
