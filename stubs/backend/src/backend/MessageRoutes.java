// Stand-in for the app's HTTP backend: the message centre's paths (notice categories, notices, their read
// state, interactions, dispute orders to grab), kept per user in memory and seeded from message.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

final class MessageRoutes {
    private static final int PAGE_SIZE = 20;

    private MessageRoutes() {
    }

    static void register(BackendServer backend) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("message.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<JsonObject> notices = objects(seed, "notices");
        List<JsonObject> interactions = objects(seed, "interactions");
        Map<String, JsonObject> orders = new LinkedHashMap<>();
        for (JsonObject o : objects(seed, "disputeOrders")) orders.put(o.get("relationId").getAsString(), o);

        // The message tab: each category with its latest notice and the user's unread count.
        backend.route("message/v1/notices/cates", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            List<Map<String, Object>> cates = new ArrayList<>();
            for (JsonObject c : objects(seed, "categories")) {
                int mtype = c.get("mtype").getAsInt();
                List<JsonObject> mine = of(notices, r.user, mtype);
                Map<String, Object> cate = new LinkedHashMap<>();
                cate.put("mtype", mtype);
                cate.put("head", c.get("head").getAsString());
                cate.put("title", c.get("title").getAsString());
                cate.put("time", mine.isEmpty() ? "" : mine.get(0).get("create_time").getAsString());
                cate.put("content", mine.isEmpty() ? "" : mine.get(0).get("content").getAsString());
                cate.put("num", mine.stream().filter(n -> n.get("is_read").getAsInt() == 1).count());
                cate.put("link", c.has("link") ? c.get("link").getAsString() : "");
                cates.add(cate);
            }
            return ok(cates);
        });
        // One category's notices, newest first, a page at a time; count is the category's total.
        // System posts (type 1) show no read state, so listing them marks them read.
        backend.route("sms/list", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            int type = number(r.get("type"), -1);
            int page = number(r.get("page"), 1);
            if (type < 0 || page < 1) return legacyFail(400, "参数错误");
            List<JsonObject> mine = of(notices, r.user, type);
            List<Object> data = new ArrayList<>();
            for (JsonObject n : mine.subList(Math.min((page - 1) * PAGE_SIZE, mine.size()), Math.min(page * PAGE_SIZE, mine.size()))) {
                if (type != 1) {
                    data.add(n);
                    continue;
                }
                n.addProperty("is_read", 2);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("image_url", n.has("image_url") ? n.get("image_url").getAsString() : "");
                item.put("content", n.get("content").getAsString());
                item.put("link", n.get("link").getAsString());
                item.put("uid", String.valueOf(r.user.uid));
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("post_time", n.get("create_time").getAsString());
                post.put("items", List.of(item));
                data.add(post);
            }
            Map<String, Object> body = legacyOk(data);
            body.put("count", mine.size());
            return body;
        });
        // Opening a notice or an interaction: it becomes read, and its detail says where it leads.
        backend.route("sms/detail", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String id = r.get("id");
            for (JsonObject n : notices) {
                if (owned(n, r.user) && n.get("id").getAsString().equals(id)) {
                    n.addProperty("is_read", 2);
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("id", n.get("id").getAsInt());
                    detail.put("type", number(n.get("type").getAsString(), 0));
                    detail.put("relation_id1", n.get("relation_id").getAsString());
                    detail.put("content", n.get("content").getAsString());
                    detail.put("link", n.get("link").getAsString());
                    return legacyOk(detail);
                }
            }
            for (JsonObject i : interactions) {
                if (owned(i, r.user) && i.get("id").getAsString().equals(id)) {
                    i.addProperty("isRead", 2);
                    return legacyOk(i);
                }
            }
            return legacyFail(404, "消息不存在");
        });
        // "全部已读" in a category: update_status 1 when something was unread.
        backend.route("sms/update-read", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            int type = number(r.get("type"), -1);
            if (type < 0) return legacyFail(400, "参数错误");
            int changed = 0;
            for (JsonObject n : of(notices, r.user, type)) {
                if (n.get("is_read").getAsInt() == 1) changed++;
                n.addProperty("is_read", 2);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("update_status", changed > 0 ? 1 : 0);
            data.put("msg", changed + " read");
            return legacyOk(data);
        });
        backend.route("chat/v2/getInteractiveMessageList", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            int page = number(r.get("pageOn"), 1);
            int size = number(r.get("pageSize"), PAGE_SIZE);
            if (page < 1 || size < 1) return fail("400", "参数错误");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject i : interactions) if (owned(i, r.user)) mine.add(0, i);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasPreviousPage", page > 1);
            data.put("hasNextPage", page * size < mine.size());
            data.put("list", mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size())));
            return ok(data);
        });
        // A dispute order: read by its relationId; a POST grabs it while it is still open (status 1 → 2).
        backend.route("marketing/landing/cust-examine/dispute-order", r -> {
            if (r.user == null) return disputeReply(401, "未登录", null);
            JsonObject order = orders.get("GET".equals(r.method) ? r.get("relationId") : r.get("orderBindingId"));
            if (order == null) return disputeReply(400, "订单不存在", null);
            if ("GET".equals(r.method)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("customerUid", order.get("customerUid").getAsInt());
                info.put("tips", order.get("tips").getAsString());
                info.put("customerQuestion", order.get("customerQuestion").getAsString());
                info.put("status", order.get("status").getAsInt());
                info.put("landingExamineQuestion", order.get("questions"));
                return disputeReply(200, "success", info);
            }
            if (!String.valueOf(r.user.uid).equals(r.get("doctorUid"))) return disputeReply(403, "无权操作", null);
            boolean grabbed = order.get("status").getAsInt() == 1;
            if (grabbed) {
                order.addProperty("status", 2);
                order.addProperty("grabbedBy", r.user.uid);
            }
            return disputeReply(200, "success", String.valueOf(grabbed));
        });
    }

    /** The dispute-order envelope is a BaseBean whose success code is 200. */
    private static Map<String, Object> disputeReply(int code, String msg, Object data) {
        Map<String, Object> body = legacyFail(code, msg);
        body.put("data", data);
        return body;
    }

    private static List<JsonObject> objects(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) list.add(e.getAsJsonObject());
        return list;
    }

    private static boolean owned(JsonObject o, State.User user) {
        return o.get("uid").getAsInt() == user.uid;
    }

    /** The user's notices of one category, newest first. */
    private static List<JsonObject> of(List<JsonObject> notices, State.User user, int mtype) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : notices) if (owned(n, user) && n.get("mtype").getAsInt() == mtype) mine.add(0, n);
        return mine;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
