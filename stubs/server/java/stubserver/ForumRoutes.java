package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * The forum (forum.json): topics, their answers and the comments on answers, each with its author;
 * counts are counted from the posts. Lists page by size and 1-based page; posts need a token the
 * server issued.
 */
class ForumRoutes {

    private static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject, String>comparing(o -> o.get("inTime").getAsString())
            .thenComparing(o -> o.get("id").getAsInt()).reversed();

    static void register(StubServer s) {
        Store st = s.store();
        // sortType 1: most answers first, 2: newest first (TopicResponse).
        s.on("GET", ".*/api/index/(\\d+)/(\\d+)/(\\d+)", ex -> {
            Comparator<JsonObject> order = "1".equals(ex.path(1))
                    ? Comparator.<JsonObject>comparingInt(t -> t.get("replyCount").getAsInt()).reversed().thenComparing(NEWEST) : NEWEST;
            return ok(page(topics(st, t -> true), order, ex.path(2), ex.path(3), "number"));
        });
        // Topics whose title or content holds the query, newest first (TopicResponse).
        s.on("GET", ".*/api/topic/search/([^/]+)/(\\d+)/(\\d+)", ex -> {
            String q = ex.path(1);
            return ok(page(topics(st, t -> t.get("title").getAsString().contains(q) || t.get("content").getAsString().contains(q)),
                    NEWEST, ex.path(2), ex.path(3), "number"));
        });
        // A topic's answers, oldest first (AnswerResponse: detail.n is the page number).
        s.on("GET", ".*/api/reply/(\\d+)/(\\d+)/(\\d+)", ex -> {
            List<JsonObject> answers = posts(st, "forumReplies", "topicId", ex.path(1));
            for (JsonObject a : answers) {
                a.addProperty("replyReplyCount", posts(st, "forumComments", "replyId", a.get("id").getAsString()).size());
            }
            return ok(page(answers, NEWEST.reversed(), ex.path(2), ex.path(3), "n"));
        });
        // An answer's comments, oldest first (AnswerResponse).
        s.on("GET", ".*/api/replyReply/(\\d+)/(\\d+)/(\\d+)", ex ->
                ok(page(posts(st, "forumComments", "replyId", ex.path(1)), NEWEST.reversed(), ex.path(2), ex.path(3), "n")));

        // {title, content, anonymous "1"/"0", token} -> ResponseStatus, code 200 when saved.
        s.on("POST", ".*/api/topic/save/?", ex -> {
            JsonObject in = ex.json();
            JsonObject user = st.userOfToken(ex.jsonString("token"));
            if (user == null) {
                return status(401, "登录已过期，请重新登录");
            }
            if (ex.jsonString("title") == null || ex.jsonString("title").trim().isEmpty()) {
                return status(400, "标题不能为空");
            }
            JsonObject topic = post(st, "forumTopics", user, in);
            topic.addProperty("title", ex.jsonString("title"));
            topic.addProperty("up", 0);
            topic.addProperty("view", 0);
            return status(200, "发布成功");
        });
        // {topicId, content, anonymous, token} -> ReplyResponse {code "1000", detail.topic}.
        s.on("POST", ".*/api/reply/save/?", ex -> {
            JsonObject in = ex.json();
            JsonObject user = st.userOfToken(ex.jsonString("token"));
            String topicId = ex.jsonString("topicId");
            if (user == null || topicId == null || st.find("forumTopics", "id", topicId) == null) {
                return user == null ? status(401, "登录已过期，请重新登录") : status(404, "该话题不存在");
            }
            post(st, "forumReplies", user, in).addProperty("topicId", Integer.parseInt(topicId));
            JsonObject detail = new JsonObject();
            detail.add("topic", topics(st, t -> t.get("id").getAsString().equals(topicId)).get(0));
            return done(detail);
        });
        // {replyId, content, anonymous, token} -> ReplyReplyResponse {code "1000", detail.reply}.
        s.on("POST", ".*/api/replyReply/save/?", ex -> {
            JsonObject in = ex.json();
            JsonObject user = st.userOfToken(ex.jsonString("token"));
            String replyId = ex.jsonString("replyId");
            JsonObject reply = replyId == null ? null : st.find("forumReplies", "id", replyId);
            if (user == null || reply == null) {
                return user == null ? status(401, "登录已过期，请重新登录") : status(404, "该回答不存在");
            }
            post(st, "forumComments", user, in).addProperty("replyId", Integer.parseInt(replyId));
            JsonObject shown = withAuthor(st, reply);
            shown.addProperty("replyReplyCount", posts(st, "forumComments", "replyId", replyId).size());
            JsonObject detail = new JsonObject();
            detail.add("reply", shown);
            return done(detail);
        });
    }

    /** The topics that pass the filter, each with its author and answer count (TopicInfo). */
    private static List<JsonObject> topics(Store st, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("forumTopics")) {
            if (filter.test(e.getAsJsonObject())) {
                JsonObject t = withAuthor(st, e.getAsJsonObject());
                t.addProperty("replyCount", posts(st, "forumReplies", "topicId", t.get("id").getAsString()).size());
                out.add(t);
            }
        }
        return out;
    }

    /** The answers or comments under one topic or answer, each with its author. */
    private static List<JsonObject> posts(Store st, String list, String parentField, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            if (e.getAsJsonObject().get(parentField).getAsString().equals(parentId)) {
                out.add(withAuthor(st, e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A copy of a post with its author (TopicAuthor) under user in place of the user name. */
    private static JsonObject withAuthor(Store st, JsonObject post) {
        JsonObject shown = post.deepCopy();
        shown.add("user", st.find("forumAuthors", "username", shown.remove("username").getAsString()));
        return shown;
    }

    /**
     * Stores a new post by the user in the named list: content, anonymity, time; the user joins the
     * forum's authors on a first post.
     */
    private static JsonObject post(Store st, String list, JsonObject user, JsonObject in) {
        String username = user.get("username").getAsString();
        if (st.find("forumAuthors", "username", username) == null) {
            JsonObject author = new JsonObject();
            author.addProperty("id", user.get("id").getAsInt());
            author.addProperty("username", username);
            author.add("nickname", user.get("nickName"));
            author.add("orgname", user.get("orgName"));
            author.add("avatar", null);
            author.addProperty("inTime", now());
            st.list("forumAuthors").add(author);
        }
        int id = 0;
        for (JsonElement e : st.list(list)) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", id + 1);
        post.addProperty("username", username);
        post.addProperty("content", in.has("content") && !in.get("content").isJsonNull() ? in.get("content").getAsString() : "");
        post.addProperty("anmous", in.has("anonymous") && "1".equals(in.get("anonymous").getAsString()));
        post.addProperty("inTime", now());
        st.list(list).add(post);
        return post;
    }

    /** One page (1-based) of the list in the given order, as the Spring page the beans read. */
    private static JsonObject page(List<JsonObject> all, Comparator<JsonObject> order, String size, String page, String numberKey) {
        all.sort(order);
        int n = Math.max(1, Integer.parseInt(size));
        int from = Math.min(all.size(), (Math.max(1, Integer.parseInt(page)) - 1) * n);
        JsonArray content = new JsonArray();
        all.subList(from, Math.min(all.size(), from + n)).forEach(content::add);
        JsonObject detail = new JsonObject();
        detail.add("content", content);
        detail.addProperty("totalElements", all.size());
        detail.addProperty("totalPages", (all.size() + n - 1) / n);
        detail.addProperty("numberOfElements", content.size());
        detail.addProperty(numberKey, Integer.parseInt(page) - 1);
        detail.addProperty("size", n);
        return detail;
    }

    private static JsonObject ok(JsonObject detail) {
        JsonObject o = status(200, "成功");
        o.add("detail", detail);
        return o;
    }

    private static JsonObject done(JsonObject detail) {
        JsonObject o = status(1000, "发送成功");
        o.add("detail", detail);
        return o;
    }

    private static JsonObject status(int code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("description", description);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
