// Stand-in for the app's HTTP backend: the paths of the college tab, the course players, course comments and the
// live rooms (detail, anchor events, reservation, chat history, bans, chat reports, coupons, recommended courses and lives),
// computed from course.json and what the app reports (progress, watch records, likes, orders, comments ...).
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
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

/**
 * Serves the course and live-room routes from seed data: register builds one instance per backend,
 * keeps it in a static map that of looks up (null for a backend never registered), and installs
 * handlers that read course.json once, with each {base} replaced by the backend's base URL, and
 * index its courses and lives by id. The handlers close over those indexes, and the seed objects
 * themselves change as requests arrive: a new comment is put in front of the course's comments,
 * and an anchor event rewrites a live's liveStatus. What each user does goes into the public
 * concurrent collections instead, mostly under "uid:id" string keys. The read routes recompute
 * counts and flags from those collections on each request, such as a like count found by scanning
 * for keys that end in ":courseId". Each route answers in one of two envelopes: ok/fail with
 * string codes, or legacyOk/legacyFail with numeric codes.
 */
public final class CourseRoutes {
    private static final Map<BackendServer, CourseRoutes> ALL = new ConcurrentHashMap<>();
    private static final int PAGE_SIZE = 20;

    /** uid:chapterId → {learned seconds, duration seconds}; what the players reported. */
    public final Map<String, long[]> progress = new ConcurrentHashMap<>();
    /** uid → the chapter last reported. */
    public final Map<Integer, Integer> lastLearn = new ConcurrentHashMap<>();
    /** The watch records (seconds watched of a lesson) the players reported. */
    public final List<Map<String, Object>> watchRecords = Collections.synchronizedList(new ArrayList<>());
    /** Unpaid course orders; nothing pays them here, so only a seed course's buyers count as bought. */
    public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());
    public final Set<String> likes = ConcurrentHashMap.newKeySet();
    public final Set<String> reservations = ConcurrentHashMap.newKeySet();
    /** couponId → the uids that received it. */
    public final Map<String, Set<Integer>> received = new ConcurrentHashMap<>();
    public final Set<String> bans = ConcurrentHashMap.newKeySet();
    public final Set<String> deletedMessages = ConcurrentHashMap.newKeySet();
    /** The chat reports made in the live rooms: uid, toUid and the reason's id (type). */
    public final List<Map<String, Object>> chatReports = Collections.synchronizedList(new ArrayList<>());

    private CourseRoutes() {
    }

    /** The course and live part's state of a running backend. */
    public static CourseRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        CourseRoutes routes = new CourseRoutes();
        ALL.put(backend, routes);
        routes.routes(backend);
    }

    private void routes(BackendServer backend) {
        JsonObject seed;
        try {
            String text = Files.readString(BackendServer.seedFile().resolveSibling("course.json"), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("{base}", backend.baseUrl())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<Integer, JsonObject> courses = index(seed.getAsJsonArray("courses"), "id");
        Map<Integer, JsonObject> lives = index(seed.getAsJsonArray("lives"), "id");

        // College tab: its tabs, the study assistant, search and record pages.
        backend.route("course/v1/courses/home/config", r -> r.user == null ? fail("401", "登录已过期，请重新登录") : ok(seed.get("home")));
        backend.route("course/v1/courses/assistant/4", r -> ok(seed.get("assistants")));
        // A tab drawn as a picture (the home config's imgUrl): a plain block in the tab's colour.
        backend.route("h5-course/*", r -> r.path.endsWith(".png") ? CommunityRoutes.picture(r.path) : fail("404", "页面不存在"));

        // A course's chapters with their sections, each with what this user learned of it.
        backend.route("course/v1/chapters/query", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            JsonObject course = courses.get(number(r.get("courseId"), -1));
            if (course == null) return fail("400", "课程不存在");
            JsonArray chapters = new JsonArray();
            for (JsonElement c : course.getAsJsonArray("chapters")) {
                JsonObject chapter = c.getAsJsonObject().deepCopy();
                for (JsonElement s : chapter.getAsJsonArray("sections")) section(s.getAsJsonObject(), course, r.user);
                chapters.add(chapter);
            }
            return ok(chapters);
        });
        // Progress of a lesson, in seconds; the completion rate only grows.
        backend.route("course/v1/chapters/*/progress/report", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            int chapterId = number(r.path.split("/")[3], -1);
            long learned = number(r.get("learningProgress"), -1);
            long duration = number(r.get("totalDuration"), -1);
            if (sectionById(courses, chapterId) == null) return fail("400", "课节不存在");
            if (learned < 0 || duration < 0) return fail("400", "进度参数错误");
            progress.merge(r.user.uid + ":" + chapterId, new long[]{learned, duration},
                    (old, now) -> new long[]{now[0], now[1], Math.max(rate(old), rate(now))});
            lastLearn.put(r.user.uid, chapterId);
            return ok(true);
        });
        backend.route("course/v1/course-watch-records/report", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            int seconds = number(r.get("seconds"), 0);
            int courseId = number(r.get("courseId"), -1);
            if (seconds <= 0 || !courses.containsKey(courseId)) return fail("400", "观看记录参数错误");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("uid", r.user.uid);
            record.put("courseId", courseId);
            record.put("chapterId", number(r.get("chapterId"), 0));
            record.put("seconds", seconds);
            record.put("ffrom", r.get("ffrom"));
            watchRecords.add(record);
            return ok(true);
        });

        // The older course page (code 0 envelope): play data, like, buy, comments.
        backend.route("course/play", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonObject course = courses.get(number(r.get("course_id"), -1));
            if (course == null) return legacyFail(400, "课程不存在");
            return legacyOk(playData(course, r.user));
        });
        backend.route("course/zan", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            int courseId = number(r.get("course_id"), -1);
            if (!courses.containsKey(courseId)) return legacyFail(400, "课程不存在");
            String key = r.user.uid + ":" + courseId;
            boolean liked = likes.add(key) || !likes.remove(key);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("zan_count", likeCount(courseId));
            Map<String, Object> body = legacyOk(data);
            body.put("status", liked ? 1 : 0); // the page reads the new state next to the data
            return body;
        });
        backend.route("course/add-order", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonObject course = courses.get(number(r.get("course_id"), -1));
            if (course == null) return legacyFail(400, "课程不存在");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("type", 1);
            order.put("uid", r.user.uid);
            order.put("orderId", "CO" + (1000 + orders.size()));
            order.put("payId", "PAY" + (1000 + orders.size())); // an unpaid order is paid through the pay screen
            order.put("title", course.get("title").getAsString());
            order.put("money", String.format(Locale.ROOT, "%.2f", course.get("salesPrice").getAsDouble()));
            order.put("succ", "");
            order.put("courseId", course.get("id").getAsInt());
            order.put("paid", false);
            orders.add(order);
            return legacyOk(order);
        });
        backend.route("course/comments", r -> {
            JsonObject course = courses.get(number(r.get("course_id"), -1));
            int page = number(r.get("page"), 1);
            if (course == null || page < 1) return legacyFail(400, "参数错误");
            JsonArray all = course.getAsJsonArray("comments");
            List<JsonElement> out = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(all.get(i));
            return legacyOk(out);
        });
        backend.route("course/create-comment", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonObject course = courses.get(number(r.get("course_id"), -1));
            String content = r.get("content");
            if (course == null) return legacyFail(400, "课程不存在");
            if (content == null || content.trim().isEmpty()) return legacyFail(400, "评论内容不能为空");
            JsonObject comment = new JsonObject();
            comment.addProperty("uid", String.valueOf(r.user.uid));
            comment.addProperty("name", text(r.user.profile, "nickName"));
            comment.addProperty("head", text(r.user.profile, "head"));
            comment.addProperty("content", content.trim());
            comment.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
            JsonArray all = course.getAsJsonArray("comments");
            JsonArray newest = new JsonArray();
            newest.add(comment);
            newest.addAll(all);
            course.add("comments", newest);
            return legacyOk(null);
        });

        // Live rooms (their paths start with /api/).
        backend.route("api/live/v1/live/*", r -> {
            JsonObject live = lives.get(number(r.path.substring(r.path.lastIndexOf('/') + 1), -1));
            if (live == null) return fail("404", "直播不存在");
            return ok(liveDetail(live, r.user, backend));
        });
        backend.route("api/live/v1/lives", r -> {
            List<Object> list = new ArrayList<>();
            for (String id : ids(r.params.get("liveIds"))) {
                JsonObject live = lives.get(number(id, -1));
                if (live != null) list.add(liveItem(live, r.user));
            }
            return ok(page(list));
        });
        backend.route("api/course/v1/courses/query", r -> {
            List<Object> list = new ArrayList<>();
            JsonElement wanted = r.json == null ? null : r.json.get("courseIds");
            if (wanted != null && wanted.isJsonArray()) {
                for (JsonElement id : wanted.getAsJsonArray()) {
                    JsonObject course = courses.get(id.getAsInt());
                    if (course != null) list.add(courseItem(course));
                }
            }
            return ok(page(list));
        });
        backend.route("api/live/v1/interaction/reservation", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            if (!lives.containsKey(number(r.get("liveId"), -1))) return fail("404", "直播不存在");
            reservations.add(r.user.uid + ":" + r.get("liveId"));
            return ok(true);
        });
        // The anchor (the room's assistant) starts, suspends, restores and stops the live.
        backend.route("api/live/v1/interaction/anchor-event", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            JsonObject live = lives.get(number(r.get("liveId"), -1));
            if (live == null) return fail("404", "直播不存在");
            if (!isAssistant(live, r.user)) return fail("403", "只有直播助理可以操作直播");
            String event = String.valueOf(r.get("event"));
            String status = event.equals("START") || event.equals("RESTORE") ? "start"
                    : event.equals("SUSPEND") ? "suspend" : event.equals("STOP") ? "stop" : null;
            if (status == null) return fail("400", "不支持的操作：" + event);
            live.addProperty("liveStatus", status);
            return ok(true);
        });
        backend.route("live/v1/*/chat/history", r -> {
            JsonObject live = lives.get(number(r.path.split("/")[2], -1));
            if (live == null) return fail("404", "直播不存在");
            long offset = number(r.get("offset"), 0);
            int size = Math.max(1, number(r.get("size"), PAGE_SIZE));
            JsonArray history = live.getAsJsonArray("history");
            List<Object> items = new ArrayList<>();
            for (int i = history.size() - 1; i >= 0 && items.size() < size; i--) {
                long seq = i + 1;
                if (offset > 0 && seq >= offset) continue;
                items.add(historyItem(live, history.get(i).getAsJsonObject(), seq));
            }
            return ok(items);
        });
        backend.route("live/v1/chat/history", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            JsonObject live = lives.get(number(r.get("liveId"), -1));
            if (live == null || r.get("msgId") == null) return fail("400", "参数错误");
            if (!isAssistant(live, r.user)) return fail("403", "只有直播助理可以删除消息");
            deletedMessages.add(r.get("liveId") + ":" + r.get("msgId"));
            return ok("");
        });
        backend.route("live/v1/banned/user", r -> {
            JsonObject live = lives.get(number(r.get("liveId"), -1));
            String userId = r.get("userId");
            if (live == null || userId == null) return fail("400", "参数错误");
            if ("PATCH".equals(r.method)) {
                if (r.user == null) return fail("401", "登录已过期，请重新登录");
                if (!isAssistant(live, r.user)) return fail("403", "只有直播助理可以禁言");
                String status = r.get("status");
                if ("1".equals(status)) bans.add(r.get("liveId") + ":" + userId);
                else if ("2".equals(status)) bans.remove(r.get("liveId") + ":" + userId);
                else return fail("400", "参数错误");
                return ok("");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("isBanned", bans.contains(r.get("liveId") + ":" + userId));
            info.put("nickName", nickName(live, userId));
            info.put("userId", number(userId, 0));
            info.put("userType", "user");
            return ok(info);
        });
        backend.route("consult/report-chat", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String toUid = r.get("toUid"), type = r.get("type");
            if (toUid == null || toUid.isEmpty() || type == null || type.isEmpty()) return legacyFail(400, "请选择举报原因");
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("uid", r.user.uid);
            report.put("toUid", toUid);
            report.put("type", type);
            chatReports.add(report);
            return legacyOk(null);
        });
        backend.route("live/v1/live/*/coupons", r -> {
            JsonObject live = lives.get(number(r.path.split("/")[3], -1));
            if (live == null) return fail("404", "直播不存在");
            List<Object> list = new ArrayList<>();
            for (JsonElement c : live.getAsJsonArray("coupons")) list.add(coupon(c.getAsJsonObject(), live, r.user));
            return ok(list);
        });
        // The body is a JSON array of coupon ids, which the server reads as one form key.
        backend.route("campaign/coupon/v1/coupons/receive", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            List<Object> results = new ArrayList<>();
            for (String key : r.params.keySet()) {
                if (!key.startsWith("[")) continue;
                for (JsonElement id : JsonParser.parseString(key).getAsJsonArray()) {
                    JsonObject coupon = couponById(lives, id.getAsString());
                    if (coupon == null) return fail("400", "优惠券不存在");
                    results.add(receive(coupon, r.user));
                }
            }
            return results.isEmpty() ? fail("400", "请选择优惠券") : ok(results);
        });
    }

    private static Map<Integer, JsonObject> index(JsonArray array, String key) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : array) map.put(e.getAsJsonObject().get(key).getAsInt(), e.getAsJsonObject());
        return map;
    }

    private static JsonObject sectionById(Map<Integer, JsonObject> courses, int chapterId) {
        for (JsonObject course : courses.values()) {
            for (JsonElement c : course.getAsJsonArray("chapters")) {
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                    if (s.getAsJsonObject().get("chapterId").getAsInt() == chapterId) return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Completion in percent; a third value keeps the highest rate reported. */
    private static long rate(long[] p) {
        long now = p[1] <= 0 ? 0 : Math.min(100, p[0] * 100 / p[1]);
        return p.length > 2 ? Math.max(p[2], now) : now;
    }

    private boolean bought(JsonObject course, State.User user) {
        if (course.has("buyers")) for (JsonElement b : course.getAsJsonArray("buyers")) if (b.getAsInt() == user.uid) return true;
        synchronized (orders) {
            for (Map<String, Object> o : orders) {
                if (o.get("uid").equals(user.uid) && o.get("courseId").equals(course.get("id").getAsInt())
                        && Boolean.TRUE.equals(o.get("paid"))) return true;
            }
        }
        return false;
    }

    private void section(JsonObject s, JsonObject course, State.User user) {
        int chapterId = s.get("chapterId").getAsInt();
        long[] p = progress.get(user.uid + ":" + chapterId);
        s.addProperty("courseId", course.get("id").getAsInt());
        s.addProperty("type", 2);
        s.addProperty("unlock", true);
        s.addProperty("unlockTime", 0);
        s.addProperty("purchased", bought(course, user));
        s.addProperty("currentProgress", p == null ? 0 : p[0]);
        s.addProperty("completeRate", p == null ? 0 : rate(p));
        s.addProperty("lastLearn", Integer.valueOf(chapterId).equals(lastLearn.get(user.uid)));
        s.addProperty("resourcesCover", course.get("homeCover").getAsString());
        s.addProperty("fastForward", 1);
        s.addProperty("dragProgress", 1);
        JsonObject share = new JsonObject();
        share.addProperty("title", s.get("title").getAsString());
        share.addProperty("desc", course.get("title").getAsString());
        share.addProperty("share_url", course.get("share_url").getAsString());
        share.addProperty("cover", course.get("homeCover").getAsString());
        s.add("shareData", share);
    }

    private int likeCount(int courseId) {
        int n = 0;
        for (String key : likes) if (key.endsWith(":" + courseId)) n++;
        return n;
    }

    private Map<String, Object> playData(JsonObject course, State.User user) {
        int id = course.get("id").getAsInt();
        List<String> media = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> demo = new ArrayList<>();
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                JsonObject section = s.getAsJsonObject();
                if (section.get("resourcesType").getAsInt() != 2) continue;
                media.add(section.get("resourcesUrl").getAsString());
                titles.add(section.get("title").getAsString());
                if (section.get("contentType").getAsInt() == 2) demo.add(section.get("resourcesUrl").getAsString());
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("title", course.get("title").getAsString());
        data.put("host_uid", course.get("hostUid").getAsInt());
        data.put("doctor", course.get("host"));
        data.put("zan_count", likeCount(id));
        data.put("pic", course.get("homeCover").getAsString());
        data.put("apply_fee", course.get("salesPrice").getAsDouble());
        data.put("is_zan", likes.contains(user.uid + ":" + id) ? 1 : 0);
        data.put("attachmentMedia", media);
        data.put("attachmentTitle", titles);
        data.put("attachmentIndex", 0);
        data.put("attachmentDemo", demo);
        JsonArray comments = course.getAsJsonArray("comments");
        List<JsonElement> latest = new ArrayList<>();
        for (int i = 0; i < Math.min(PAGE_SIZE, comments.size()); i++) latest.add(comments.get(i));
        data.put("comments", latest);
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", course.get("title").getAsString());
        share.put("desc", course.get("subTitle").getAsString());
        share.put("share_url", course.get("share_url").getAsString());
        share.put("cover", course.get("homeCover").getAsString());
        data.put("share", share);
        boolean bought = bought(course, user);
        data.put("is_buy", bought ? 1 : 0);
        data.put("button_status", bought ? 2 : 1);
        return data;
    }

    private static boolean isAssistant(JsonObject live, State.User user) {
        return user != null && String.valueOf(user.uid).equals(live.get("assistantUid").getAsString());
    }

    private Map<String, Object> liveDetail(JsonObject live, State.User user, BackendServer backend) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String key : new String[]{"id", "chatRoomId", "title", "liveStatus", "startTime", "summary", "content", "imgDetail",
                "imgShare", "shelf", "independentSale", "enableChat", "enableCoupon", "disableScreenshot", "supportPlayback",
                "playbackLink", "assistantUid", "actorId", "couponListPage", "shareUrl", "recommend"}) {
            d.put(key, live.get(key));
        }
        String id = live.get("id").getAsString();
        d.put("reservation", user != null && reservations.contains(user.uid + ":" + id));
        d.put("reservationCount", reservations.stream().filter(k -> k.endsWith(":" + id)).count());
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("rtmp", backend.baseUrl() + "live/stream/" + id);
        d.put("pullStreamInfo", stream);
        if (user != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", user.uid);
            info.put("name", text(user.profile, "nickName"));
            info.put("bindPhone", true);
            info.put("liveAssistant", isAssistant(live, user));
            d.put("userInfo", info);
        }
        return d;
    }

    private Map<String, Object> liveItem(JsonObject live, State.User user) {
        String id = live.get("id").getAsString();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("title", live.get("title").getAsString());
        item.put("liveStatus", live.get("liveStatus").getAsString());
        item.put("startTime", live.get("startTime").getAsString());
        item.put("imgList", live.get("imgDetail").getAsString());
        item.put("reservation", user != null && reservations.contains(user.uid + ":" + id));
        item.put("reservationCount", reservations.stream().filter(k -> k.endsWith(":" + id)).count());
        item.put("actualPrice", 0.0);
        item.put("originalPrice", 0.0);
        return item;
    }

    private static Map<String, Object> courseItem(JsonObject course) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", course.get("id").getAsString());
        item.put("title", course.get("title").getAsString());
        item.put("subTitle", course.get("subTitle").getAsString());
        item.put("homeCover", course.get("homeCover").getAsString());
        item.put("salesPrice", course.get("salesPrice").getAsDouble());
        item.put("originPrice", course.get("originPrice").getAsDouble());
        item.put("bestReducePrice", 0.0);
        item.put("applyNum", course.get("applyNum").getAsLong());
        item.put("categories", course.get("categories"));
        int sections = 0;
        for (JsonElement c : course.getAsJsonArray("chapters")) sections += c.getAsJsonObject().getAsJsonArray("sections").size();
        item.put("totalSections", sections);
        item.put("clientTypes", Collections.singletonList(2));
        return item;
    }

    private static Map<String, Object> page(List<Object> list) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", list);
        page.put("total", list.size());
        return page;
    }

    /** liveIds come as repeated query parameters, of which the form keeps the last, or comma separated. */
    private static List<String> ids(String raw) {
        List<String> ids = new ArrayList<>();
        if (raw != null) for (String s : raw.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        return ids;
    }

    private static String nickName(JsonObject live, String userId) {
        for (JsonElement h : live.getAsJsonArray("history")) {
            JsonObject o = h.getAsJsonObject();
            if (o.get("fromAccount").getAsString().equals(userId)) return o.get("nickname").getAsString();
        }
        return "用户" + userId;
    }

    private Map<String, Object> historyItem(JsonObject live, JsonObject h, long seq) {
        JsonObject content = new JsonObject();
        content.addProperty("Text", h.get("text").getAsString());
        JsonObject body = new JsonObject();
        body.addProperty("MsgType", "TIMTextElem");
        body.add("MsgContent", content);
        JsonObject custom = new JsonObject();
        custom.addProperty("nickname", h.get("nickname").getAsString());
        custom.addProperty("faceUrl", "");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("msgBody", Collections.singletonList(body));
        item.put("customData", custom.toString());
        item.put("fromAccount", h.get("fromAccount").getAsString());
        item.put("groupId", live.get("chatRoomId").getAsString());
        item.put("msgTime", h.get("msgTime").getAsString());
        item.put("offset", seq);
        item.put("type", "group");
        item.put("eventTimestamp", 0);
        item.put("isDeleteReference", false);
        item.put("isDelete", deletedMessages.contains(live.get("id").getAsString() + ":" + seq));
        item.put("random", seq);
        return item;
    }

    private static JsonObject couponById(Map<Integer, JsonObject> lives, String couponId) {
        for (JsonObject live : lives.values()) {
            for (JsonElement c : live.getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("couponId").getAsString().equals(couponId)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Object> coupon(JsonObject c, JsonObject live, State.User user) {
        Set<Integer> takers = received.getOrDefault(c.get("couponId").getAsString(), Collections.emptySet());
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("couponId", c.get("couponId").getAsString());
        coupon.put("name", c.get("name").getAsString());
        coupon.put("desc", c.get("desc").getAsString());
        coupon.put("couponType", c.get("couponType").getAsString());
        coupon.put("amount", c.get("amount").getAsDouble());
        coupon.put("threshold", c.get("threshold").getAsDouble());
        coupon.put("expirationDays", c.get("expirationDays").getAsLong());
        coupon.put("isFull", takers.size() >= c.get("stock").getAsInt());
        coupon.put("isReceive", user != null && takers.contains(user.uid));
        coupon.put("couponReceivePage", live.get("couponListPage").getAsString());
        return coupon;
    }

    private Map<String, Object> receive(JsonObject c, State.User user) {
        String couponId = c.get("couponId").getAsString();
        Set<Integer> takers = received.computeIfAbsent(couponId, k -> ConcurrentHashMap.newKeySet());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("uid", user.uid);
        result.put("coupon_id", couponId);
        synchronized (takers) {
            boolean full = takers.size() >= c.get("stock").getAsInt();
            boolean already = takers.contains(user.uid);
            boolean ok = !full && !already && takers.add(user.uid);
            result.put("is_receive", ok);
            result.put("is_full", takers.size() >= c.get("stock").getAsInt());
            result.put("un_receive_reason", ok ? "" : already ? "您已领取过该优惠券" : "优惠券已领完");
            if (ok) {
                result.put("receive_id", takers.size());
                result.put("receive_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            }
        }
        return result;
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
