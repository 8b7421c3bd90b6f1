// Stand-in for the app's HTTP backend: the message centre's paths (notice categories, notices, their read
// state, interactions, dispute orders to grab), kept per user in memory and seeded from message.json; and the
// private chats: the counsellor's clients and the accounts the IM server holds a conversation with (its seed,
// stubs/nim/seed.json), each in its category, with the conversation's last message and unread count.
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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
        JsonObject im = imSeed();
        Map<Integer, Set<String>> removedChats = new ConcurrentHashMap<>(); // the chats each counsellor deleted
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
        // The private chats of a category (type; all when absent), newest conversation first, a page at a time.
        backend.route("message/v1/chat-users", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            int type = number(r.get("type"), 0);
            int page = number(r.get("page"), 1);
            int size = number(r.get("size"), PAGE_SIZE);
            if (page < 1 || size < 1) return fail("400", "参数错误");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> c : chats(backend, seed, im, removedChats, r.user)) if (type == 0 || type == (int) c.get("type")) mine.add(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", mine.size());
            data.put("pageNum", page);
            data.put("pageSize", size);
            data.put("hasPreviousPage", page > 1);
            data.put("hasNextPage", page * size < mine.size());
            data.put("list", mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size())));
            return ok(data);
        });
        // The chats the counsellor pinned.
        backend.route("message/v1/chat-users/top-list", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> c : chats(backend, seed, im, removedChats, r.user)) if ("1".equals(c.get("is_top"))) top.add(c);
            return ok(top);
        });
        // The category of each uid asked for (comma-separated): 1 a client with an order, 4 a visitor who asked
        // for a consultation, 3 any other visitor.
        backend.route("message/v1/chat-users/uid-cates", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            List<Map<String, Object>> cates = new ArrayList<>();
            for (String uid : String.valueOf(r.get("uids")).split(",")) {
                if (uid.trim().isEmpty() || "null".equals(uid)) continue;
                Map<String, Object> cate = new LinkedHashMap<>();
                cate.put("uid", uid.trim());
                cate.put("cate", cate(backend, seed, r.user, uid.trim()));
                cates.add(cate);
            }
            return ok(cates);
        });
        // The unread notices and interactions of the logged-in user (the title's red points).
        backend.route("chat/getNotifyCountMessage", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            if (!String.valueOf(r.user.uid).equals(r.get("uid"))) return fail("403", "无权查看");
            long notifyNum = 0;
            long interactNum = 0;
            for (JsonObject n : notices) if (owned(n, r.user) && n.get("is_read").getAsInt() == 1) notifyNum++;
            for (JsonObject i : interactions) if (owned(i, r.user) && i.get("isRead").getAsInt() == 1) interactNum++;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("notifyNum", notifyNum);
            data.put("interactNum", interactNum);
            return ok(data);
        });
        // Deleting a chat: it leaves the counsellor's list.
        backend.route("lingxi/user/chatSessionRemoval", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String toUid = r.get("toUid");
            for (Map<String, Object> c : chats(backend, seed, im, removedChats, r.user)) {
                if (c.get("toUid").equals(toUid)) {
                    removedChats.computeIfAbsent(r.user.uid, u -> ConcurrentHashMap.newKeySet()).add(toUid);
                    return legacyOk(null);
                }
            }
            return legacyFail(404, "会话不存在");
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

    /** The IM server's seed (stubs/nim/seed.json): its conversations and the profiles of their accounts. */
    private static JsonObject imSeed() {
        java.nio.file.Path file = BackendServer.seedFile().resolveSibling("../nim/seed.json");
        try {
            return Files.exists(file) ? JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject()
                    : JsonParser.parseString("{\"conversations\": [], \"users\": []}").getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The counsellor's chats: a client of each of their orders, then each account their IM conversations
     * are with, less the deleted ones; the newest conversation first.
     */
    private static List<Map<String, Object>> chats(BackendServer backend, JsonObject seed, JsonObject im,
                                                   Map<Integer, Set<String>> removedChats, State.User user) {
        Map<String, Map<String, Object>> chats = new LinkedHashMap<>();
        for (JsonObject order : CalendarRoutes.of(backend).doctor(user).orders.values()) {
            String uid = order.get("uid").getAsString();
            if (chats.containsKey(uid)) continue;
            Map<String, Object> c = chat(uid, order.get("nickName").getAsString(), order.get("head").getAsString());
            int sum = order.get("sumPitchNum").getAsInt();
            c.put("progress", order.get("productName").getAsString() + " 已咨询" + (sum - order.get("remainPitchNum").getAsInt()) + "/" + sum + "节");
            chats.put(uid, c);
        }
        Map<String, Long> last = new LinkedHashMap<>();
        for (JsonObject conversation : objects(im, "conversations")) {
            if (!String.valueOf(user.uid).equals(conversation.get("account").getAsString())) continue;
            String uid = conversation.get("peer").getAsString();
            Map<String, Object> c = chats.get(uid);
            if (c == null) {
                JsonObject profile = null;
                for (JsonObject u : objects(im, "users")) if (u.get("account").getAsString().equals(uid)) profile = u;
                c = chat(uid, profile == null ? uid : profile.get("name").getAsString(), profile == null ? "" : profile.get("avatar").getAsString());
                chats.put(uid, c);
            }
            int unread = 0;
            JsonObject message = null;
            for (JsonObject m : objects(conversation, "messages")) {
                message = m;
                if (!m.get("from").getAsString().equals(String.valueOf(user.uid)) && !(m.has("read") && m.get("read").getAsBoolean())) unread++;
            }
            if (message == null) continue;
            java.time.LocalDateTime time = java.time.LocalDateTime.now().minusMinutes(message.get("minutesAgo").getAsLong());
            c.put("content", message.get("text").getAsString());
            c.put("time", time.toLocalDate().equals(java.time.LocalDate.now()) ? String.format("%02d:%02d", time.getHour(), time.getMinute())
                    : String.format("%02d-%02d", time.getMonthValue(), time.getDayOfMonth()));
            c.put("num", String.valueOf(unread));
            last.put(uid, -message.get("minutesAgo").getAsLong());
        }
        Set<String> removed = removedChats.getOrDefault(user.uid, Set.of());
        Set<String> pinned = new java.util.HashSet<>();
        for (JsonObject p : objects(seed, "pinnedChats")) if (p.get("uid").getAsInt() == user.uid) pinned.add(p.get("client").getAsString());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : chats.values()) {
            String uid = (String) c.get("toUid");
            if (removed.contains(uid)) continue;
            c.put("type", cate(backend, seed, user, uid));
            c.put("is_top", pinned.contains(uid) ? "1" : "0");
            list.add(c);
        }
        list.sort((a, b) -> Long.compare(last.getOrDefault((String) b.get("toUid"), Long.MIN_VALUE),
                last.getOrDefault((String) a.get("toUid"), Long.MIN_VALUE)));
        return list;
    }

    /** A one-to-one chat row before its conversation is read: no message, nothing unread. */
    private static Map<String, Object> chat(String uid, String name, String head) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("toUid", uid);
        c.put("toName", name);
        c.put("title", name);
        c.put("head", head);
        c.put("chat_type", "1");
        c.put("content", "");
        c.put("time", "");
        c.put("num", "0");
        c.put("progress", "");
        return c;
    }

    private static int cate(BackendServer backend, JsonObject seed, State.User user, String uid) {
        for (JsonObject order : CalendarRoutes.of(backend).doctor(user).orders.values()) {
            if (order.get("uid").getAsString().equals(uid)) return 1;
        }
        for (JsonObject i : objects(seed, "consultIntents")) {
            if (i.get("uid").getAsInt() == user.uid && i.get("client").getAsString().equals(uid)) return 4;
        }
        return 3;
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
