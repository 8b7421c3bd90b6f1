// Stand-in for the app's HTTP backend: the community's paths (forum posts with their replies, likes and
// favourites; Q&A trends with their comments and warmth; reports), kept in memory and seeded from
// community.json. Legacy envelope: code 0 is success.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;

/**
 * Builds one in-memory community per BackendServer: register reads community.json from beside the
 * backend's seed file, stores the instance in ALL and installs the forum and Q&A routes, so of()
 * gives null for a backend that was never registered. All handlers share the posts, trends and
 * reports lists and a single id counter, which numbers new posts, forum replies and Q&A comments
 * alike. Uploaded file bodies are never read here; only their parameter names become image URLs,
 * and community/image answers every such URL with a plain square coloured from the name's hash.
 */
public final class CommunityRoutes {
    private static final Map<BackendServer, CommunityRoutes> ALL = new ConcurrentHashMap<>();
    private static final int PAGE_SIZE = 10;
    private static final String EXPIRED = "未登录";
    /** Forum sections (site/global-info): 1 lists every post, 2 the most liked first. */
    private static final String ALL_SECTION = "1", HOT_SECTION = "2";

    private final BackendServer backend;
    private final AtomicInteger ids = new AtomicInteger(10000);
    /** Forum posts, newest first: author uid, texts, attach [{type,url,cover}], zan_uids, fav_uids, replies. */
    public final List<JsonObject> posts = new ArrayList<>();
    /** Q&A trends, newest first, each with its comments and the uids that warmed it. */
    public final List<JsonObject> trends = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    private final JsonObject reasons;

    private CommunityRoutes(BackendServer backend, JsonObject seed) {
        this.backend = backend;
        for (JsonElement e : seed.getAsJsonArray("posts")) posts.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("trends")) trends.add(e.getAsJsonObject().deepCopy());
        reasons = seed.getAsJsonObject("reportReasons");
    }

    /** The community's state of a running backend. */
    public static CommunityRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("community.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommunityRoutes community = new CommunityRoutes(backend, seed);
        ALL.put(backend, community);
        community.postRoutes();
        community.trendRoutes();
    }

    // ---- forum posts ----

    private void postRoutes() {
        backend.route("sq/list", r -> {
            String word = r.get("search_word");
            String section = String.valueOf(r.get("section_id"));
            List<JsonObject> found;
            if (word != null) {
                found = select(posts, p -> text(p, "title").contains(word) || text(p, "content").contains(word));
            } else if (ALL_SECTION.equals(section) || HOT_SECTION.equals(section)) {
                found = new ArrayList<>(posts);
                if (HOT_SECTION.equals(section)) found.sort(Comparator.comparingInt((JsonObject p) -> p.getAsJsonArray("zan_uids").size()).reversed());
            } else {
                found = select(posts, p -> section.equals(text(p, "section_id")));
            }
            return postPage(found, r);
        });
        backend.route("sq/my-list", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            String uid = r.get("other_uid") != null ? r.get("other_uid") : String.valueOf(r.user.uid);
            return postPage(select(posts, p -> uid.equals(text(p, "uid"))), r);
        });
        backend.route("sq/my-fav-list", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            return postPage(select(posts, p -> has(p, "fav_uids", r.user.uid)), r);
        });
        backend.route("sq/detail", r -> {
            JsonObject p = post(r.get("id"));
            if (p == null) return legacyFail(700001, "该帖子已被删除");
            if ("2".equals(r.get("flag"))) p.addProperty("visit_num", p.get("visit_num").getAsInt() + 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("post_id", text(p, "post_id"));
            data.put("section_id", text(p, "section_id"));
            data.put("title", text(p, "title"));
            data.put("content", text(p, "content"));
            List<String> images = new ArrayList<>();
            for (JsonElement a : p.getAsJsonArray("attach")) images.add(a.getAsJsonObject().get("url").getAsString());
            data.put("attach", images);
            data.put("cover_url", images.isEmpty() ? "" : images.get(0));
            data.put("share_url", backend.baseUrl() + "ex-post/detail/" + text(p, "post_id"));
            int uid = r.user == null ? 0 : r.user.uid;
            data.put("is_self", text(p, "uid").equals(String.valueOf(uid)) ? 1 : 0);
            data.put("is_zan", has(p, "zan_uids", uid) ? 1 : 0);
            data.put("is_fav", has(p, "fav_uids", uid) ? 1 : 0);
            data.put("zan_num", String.valueOf(p.getAsJsonArray("zan_uids").size()));
            data.put("replies", p.get("replies"));
            return legacyOk(data);
        });
        backend.route("sq/publish", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            String refused = checkPost(r);
            if (refused != null) return legacyFail(400, refused);
            JsonObject p = new JsonObject();
            p.addProperty("post_id", String.valueOf(ids.incrementAndGet()));
            p.addProperty("uid", r.user.uid);
            p.addProperty("author_name", name(r.user));
            p.addProperty("create_time", now());
            p.add("zan_uids", new JsonArray());
            p.add("fav_uids", new JsonArray());
            p.addProperty("visit_num", 0);
            p.add("replies", new JsonArray());
            p.add("attach", new JsonArray());
            write(p, r);
            synchronized (posts) {
                posts.add(0, p);
            }
            return legacyOk(null);
        });
        backend.route("sq/edit", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject p = post(r.get("post_id"));
            if (p == null) return legacyFail(700001, "该帖子已被删除");
            if (!text(p, "uid").equals(String.valueOf(r.user.uid))) return legacyFail(403, "只能编辑自己的帖子");
            String refused = checkPost(r);
            if (refused != null) return legacyFail(400, refused);
            JsonArray kept = new JsonArray();
            for (String url : String.valueOf(r.get("attach")).split(",")) {
                if (url.startsWith("http")) kept.add(attach(url));
            }
            p.add("attach", kept);
            write(p, r);
            return legacyOk(null);
        });
        backend.route("sq/remove", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject p = post(r.get("post_id"));
            if (p == null) return legacyFail(700001, "该帖子已被删除");
            if (!text(p, "uid").equals(String.valueOf(r.user.uid))) return legacyFail(403, "只能删除自己的帖子");
            synchronized (posts) {
                posts.remove(p);
            }
            return legacyOk(null);
        });
        backend.route("sq/reply", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject p = post(r.get("post_id"));
            if (p == null) return legacyFail(700001, "该帖子已被删除");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return legacyFail(400, "请输入回复内容");
            JsonArray replies = p.getAsJsonArray("replies");
            JsonObject reply = null;
            if ("1".equals(r.get("is_update"))) {
                for (JsonElement e : replies) {
                    JsonObject o = e.getAsJsonObject();
                    if (text(o, "id").equals(r.get("reply_id")) && text(o, "uid").equals(String.valueOf(r.user.uid))) reply = o;
                }
                if (reply == null) return legacyFail(400, "回复不存在");
            } else {
                reply = new JsonObject();
                reply.addProperty("id", ids.incrementAndGet());
                reply.addProperty("uid", r.user.uid);
                reply.addProperty("name", name(r.user));
                reply.addProperty("to_id", r.get("reply_id"));
                reply.addProperty("create_time", now());
                replies.add(reply);
            }
            reply.addProperty("content", content.trim());
            if (r.get("file") != null) reply.addProperty("image", image("reply" + reply.get("id").getAsString()));
            return legacyOk(null);
        });
        backend.route("sq/post-fav", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject p = post(r.get("post_id"));
            if (p == null) return legacyFail(700001, "该帖子已被删除");
            String msg;
            if ("8".equals(r.get("type"))) {
                boolean fav = toggle(p.getAsJsonArray("fav_uids"), r.user.uid);
                msg = fav ? "收藏成功" : "已取消收藏";
            } else if ("7".equals(r.get("type"))) {
                if (!has(p, "zan_uids", r.user.uid)) p.getAsJsonArray("zan_uids").add(r.user.uid);
                msg = "点赞成功";
            } else {
                return legacyFail(400, "参数错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_fav", has(p, "fav_uids", r.user.uid) ? 1 : 0);
            data.put("zan_num", String.valueOf(p.getAsJsonArray("zan_uids").size()));
            Map<String, Object> body = legacyOk(data);
            body.put("msg", msg);
            return body;
        });
        backend.route("community/image", r -> picture(String.valueOf(r.get("name"))));
    }

    /** The app's own checks for a post (section chosen, title and content given), made again here. */
    private static String checkPost(BackendServer.Request r) {
        String section = r.get("section_id");
        if (section == null || "-1".equals(section) || section.isEmpty()) return "请选择板块";
        if (r.get("title") == null || r.get("title").trim().isEmpty()) return "请输入标题";
        if (r.get("content") == null || r.get("content").trim().isEmpty()) return "请输入内容";
        return null;
    }

    /** Texts and section from the form; each uploaded file ("file", "file0"…) becomes an image. */
    private void write(JsonObject p, BackendServer.Request r) {
        p.addProperty("section_id", r.get("section_id"));
        p.addProperty("title", r.get("title").trim());
        p.addProperty("content", r.get("content").trim());
        JsonArray attach = p.getAsJsonArray("attach");
        for (String key : r.params.keySet()) {
            if (key.matches("file\\d?") && attach.size() < 4) attach.add(attach(image("post" + text(p, "post_id") + "-" + key)));
        }
    }

    private Map<String, Object> postPage(List<JsonObject> found, BackendServer.Request r) {
        int uid = r.user == null ? 0 : r.user.uid;
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject p : page(found, r.get("page"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : new String[]{"post_id", "section_id", "title", "content", "author_name", "create_time"}) {
                item.put(key, text(p, key));
            }
            item.put("author_head", "");
            JsonArray attach = p.getAsJsonArray("attach");
            item.put("cover_url", attach.size() == 0 ? "" : attach.get(0).getAsJsonObject().get("url").getAsString());
            item.put("attach", attach);
            item.put("zan_num", String.valueOf(p.getAsJsonArray("zan_uids").size()));
            item.put("reply_num", String.valueOf(p.getAsJsonArray("replies").size()));
            item.put("visit_num", text(p, "visit_num"));
            item.put("is_zan", has(p, "zan_uids", uid) ? 1 : 0);
            item.put("is_fav", has(p, "fav_uids", uid) ? 1 : 0);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return legacyOk(data);
    }

    private JsonObject post(String id) {
        synchronized (posts) {
            for (JsonObject p : posts) if (text(p, "post_id").equals(id)) return p;
        }
        return null;
    }

    // ---- Q&A trends ----

    private void trendRoutes() {
        backend.route("sq-active/active-list", r -> {
            int tab = number(r.get("tab"), 1);
            int topic = number(r.get("topic_id"), 0);
            int uid = r.user == null ? 0 : r.user.uid;
            List<JsonObject> found = select(trends, t -> (topic <= 0 || t.get("topic_id").getAsInt() == topic)
                    && (tab != 4 || !answered(t, 0)) && (tab != 5 || answered(t, uid)));
            return legacyOk(trendPage(found, r));
        });
        backend.route("sq-active/person-active", r -> {
            String uid = r.get("id");
            return legacyOk(trendPage(select(trends, t -> text(t, "uid").equals(uid)), r));
        });
        backend.route("sq-active/active-detail", r -> {
            JsonObject t = trend(r.get("id"));
            if (t == null) return legacyFail(400, "动态不存在");
            t.addProperty("visit_count", t.get("visit_count").getAsInt() + 1);
            int uid = r.user == null ? 0 : r.user.uid;
            Map<String, Object> active = entity(t, uid);
            active.put("header", text(t, "avatar"));
            active.put("reply_count", t.getAsJsonArray("comments").size());
            active.put("is_self", text(t, "uid").equals(String.valueOf(uid)) ? 1 : 0);
            active.put("topic_id", t.get("topic_id").getAsInt());
            active.put("big_attach", new ArrayList<>());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("active", active);
            data.put("members", members(t));
            data.put("comments", comments(t, uid, "1"));
            return legacyOk(data);
        });
        backend.route("sq-active/active-comments", r -> {
            JsonObject t = trend(r.get("id"));
            if (t == null) return legacyFail(400, "动态不存在");
            return legacyOk(comments(t, r.user == null ? 0 : r.user.uid, r.get("page")));
        });
        backend.route("sq-active/reply", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return legacyFail(400, "请输入回复内容");
            if ("2".equals(r.get("type"))) {
                JsonObject[] found = comment(r.get("id"));
                if (found == null) return legacyFail(400, "评论不存在");
                addComment(found[0], r.user, content, found[1]);
            } else {
                JsonObject t = trend(r.get("id"));
                if (t == null) return legacyFail(400, "动态不存在");
                addComment(t, r.user, content, null);
            }
            return legacyOk(null);
        });
        backend.route("ask/answer", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return legacyFail(400, "请输入回复内容");
            JsonObject t = trend(r.get("askId"));
            if (t == null) return legacyFail(400, "动态不存在");
            JsonObject[] to = comment(r.get("parentId"));
            addComment(t, r.user, content, to == null ? null : to[1]);
            return legacyOk(null);
        });
        backend.route("ask/answer-modify", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject[] found = comment(r.get("pId"));
            if (found == null || !text(found[1], "uid").equals(String.valueOf(r.user.uid))) return legacyFail(400, "评论不存在");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return legacyFail(400, "请输入回复内容");
            found[1].addProperty("content", content.trim());
            return legacyOk(null);
        });
        backend.route("sq-active/remove", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject[] found = comment(r.get("id"));
            if (found == null || !text(found[1], "uid").equals(String.valueOf(r.user.uid))) return legacyFail(400, "评论不存在");
            found[0].getAsJsonArray("comments").remove(found[1]);
            return legacyOk(null);
        });
        backend.route("sq-active/zan", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            JsonObject target = null;
            if ("3".equals(r.get("type"))) {
                JsonObject[] found = comment(r.get("id"));
                if (found != null) target = found[1];
            } else {
                target = trend(r.get("id"));
            }
            if (target == null) return legacyFail(400, "内容不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", toggle(target.getAsJsonArray("zan_uids"), r.user.uid) ? 1 : 2);
            return legacyOk(data);
        });
        backend.route("sq-active/reply-detail", r -> {
            JsonObject[] found = comment(r.get("id"));
            if (found == null) return legacyFail(400, "评论不存在");
            int uid = r.user == null ? 0 : r.user.uid;
            JsonObject t = found[0];
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("active_id", t.get("id").getAsInt());
            info.put("name", text(t, "name"));
            info.put("header", text(t, "avatar"));
            info.put("time_str", text(t, "time_str"));
            info.put("content", text(t, "content"));
            info.put("zan_count", t.getAsJsonArray("zan_uids").size());
            info.put("total_comments", t.getAsJsonArray("comments").size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", info);
            data.put("members", members(t));
            data.put("comment", commentItem(found[1], uid));
            return legacyOk(data);
        });
        backend.route("sq-active/visit-counter", r -> {
            JsonObject t = trend(r.get("id"));
            if (t != null) t.addProperty("visit_count", t.get("visit_count").getAsInt() + 1);
            return legacyOk(null);
        });
        backend.route("ask/report-reason", r -> legacyOk(reasons));
        backend.route("ask/report", r -> {
            if (r.user == null) return legacyFail(401, EXPIRED);
            if (r.get("reasonId") == null || !reasons.has(r.get("reasonId"))) return legacyFail(400, "请选择举报原因");
            JsonObject report = new JsonObject();
            report.addProperty("uid", r.user.uid);
            for (String key : new String[]{"reasonId", "id", "answerId", "answerContent"}) report.addProperty(key, r.get(key));
            synchronized (reports) {
                reports.add(report);
            }
            return legacyOk(null);
        });
    }

    private List<Map<String, Object>> trendPage(List<JsonObject> found, BackendServer.Request r) {
        int uid = r.user == null ? 0 : r.user.uid;
        return page(found, r.get("page")).stream().map(t -> entity(t, uid)).collect(Collectors.toList());
    }

    /** A trend as the lists read it (CommentEntity). */
    private static Map<String, Object> entity(JsonObject t, int uid) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (String key : new String[]{"name", "avatar", "time_str", "from", "title", "content", "topic_title"}) e.put(key, text(t, key));
        for (String key : new String[]{"id", "uid", "gender", "visit_count", "is_top", "multitext_type"}) e.put(key, t.get(key).getAsInt());
        e.put("zan_count", t.getAsJsonArray("zan_uids").size());
        e.put("is_zan", has(t, "zan_uids", uid) ? 1 : 2);
        return e;
    }

    private static List<Map<String, Object>> members(JsonObject t) {
        List<Map<String, Object>> members = new ArrayList<>();
        for (JsonElement uid : t.getAsJsonArray("zan_uids")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("head", "");
            m.put("uid", uid.getAsString());
            members.add(m);
        }
        return members;
    }

    private static List<Map<String, Object>> comments(JsonObject t, int uid, String pageNo) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("comments")) all.add(e.getAsJsonObject());
        return page(all, pageNo).stream().map(c -> commentItem(c, uid)).collect(Collectors.toList());
    }

    /** A comment as the app reads it (CommentItem). */
    private static Map<String, Object> commentItem(JsonObject c, int uid) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"name", "content", "header", "to_name", "to_content", "time_str"}) item.put(key, text(c, key));
        for (String key : new String[]{"id", "uid", "gender", "user_type", "to_id", "to_uid"}) item.put(key, c.has(key) ? c.get(key).getAsInt() : 0);
        item.put("is_zan", has(c, "zan_uids", uid) ? 1 : 2);
        return item;
    }

    private void addComment(JsonObject trend, State.User user, String content, JsonObject to) {
        JsonObject c = new JsonObject();
        c.addProperty("id", ids.incrementAndGet());
        c.addProperty("uid", user.uid);
        c.addProperty("name", name(user));
        c.addProperty("header", user.profile.has("head") ? user.profile.get("head").getAsString() : "");
        c.addProperty("content", content.trim());
        c.addProperty("time_str", now());
        c.addProperty("gender", 0);
        c.addProperty("user_type", 2);
        if (to != null) {
            c.addProperty("to_id", to.get("id").getAsInt());
            c.addProperty("to_uid", to.get("uid").getAsInt());
            c.addProperty("to_name", text(to, "name"));
            c.addProperty("to_content", text(to, "content"));
        }
        c.add("zan_uids", new JsonArray());
        synchronized (trends) {
            trend.getAsJsonArray("comments").add(c);
        }
    }

    /** Whether the trend has a comment by the user (uid 0: by any counsellor). */
    private static boolean answered(JsonObject t, int uid) {
        for (JsonElement e : t.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (uid == 0 ? c.get("user_type").getAsInt() == 2 : c.get("uid").getAsInt() == uid) return true;
        }
        return false;
    }

    private JsonObject trend(String id) {
        synchronized (trends) {
            for (JsonObject t : trends) if (text(t, "id").equals(id)) return t;
        }
        return null;
    }

    /** The trend and the comment of a comment id. */
    private JsonObject[] comment(String id) {
        synchronized (trends) {
            for (JsonObject t : trends) {
                for (JsonElement e : t.getAsJsonArray("comments")) {
                    if (text(e.getAsJsonObject(), "id").equals(id)) return new JsonObject[]{t, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    // ---- helpers ----

    private static <T> List<T> select(List<T> all, Predicate<T> keep) {
        synchronized (all) {
            return all.stream().filter(keep).collect(Collectors.toList());
        }
    }

    private static <T> List<T> page(List<T> all, String pageNo) {
        int from = (Math.max(1, number(pageNo, 1)) - 1) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean has(JsonObject o, String key, int uid) {
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsInt() == uid) return true;
        return false;
    }

    /** Adds the uid, or removes it when present; true when it is present afterwards. */
    private static boolean toggle(JsonArray uids, int uid) {
        for (int i = 0; i < uids.size(); i++) {
            if (uids.get(i).getAsInt() == uid) {
                uids.remove(i);
                return false;
            }
        }
        uids.add(uid);
        return true;
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String name(State.User user) {
        return user.profile.has("nickName") ? user.profile.get("nickName").getAsString() : user.phone;
    }

    private static JsonObject attach(String url) {
        JsonObject a = new JsonObject();
        a.addProperty("type", 1);
        a.addProperty("url", url);
        a.addProperty("cover", url);
        return a;
    }

    private String image(String name) {
        return backend.baseUrl() + "community/image?name=" + name;
    }

    /** A plain square picture coloured after its name, for the pictures that this replacement serves. */
    static byte[] picture(String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
