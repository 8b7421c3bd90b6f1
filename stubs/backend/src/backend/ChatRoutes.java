// Stand-in for the app's HTTP backend: the chat part's paths (order cards a counsellor acts on, the tests,
// introductions, assistants and evaluation requests that can be sent in a chat, the counsellor's own card,
// red packets, reply suggestions, store cards), kept in memory and seeded from chat.json; orders (and their stores)
// are the calendar's.
// The counsellor's card is sent in their name through the IM stand-in's server side, as the real backend
// sends it through the IM server: a client logged in as that counsellor gets it as its own message.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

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

public final class ChatRoutes {
    private static final Map<BackendServer, ChatRoutes> ALL = new ConcurrentHashMap<>();

    /** Orders the counsellor confirmed from their chat card. */
    public final Set<String> confirmedOrders = ConcurrentHashMap.newKeySet();
    /** Orders whose client was reminded to fill in the consult information, one entry per reminder. */
    public final List<String> infoReminders = new ArrayList<>();
    /** Red packets by id: uid (sender), to_uid, money, status (2 unopened, 3 received, 4 expired). */
    public final Map<String, JsonObject> bonuses = new ConcurrentHashMap<>();
    /** The clients the counsellor's own card was sent to, one entry per card. */
    public final List<String> doctorCards = new ArrayList<>();

    /** The assistants of each counsellor (by uid) that uc/assistants lists, from chat.json. */
    private final JsonObject assistants;

    private ChatRoutes(JsonObject assistants) {
        this.assistants = assistants;
    }

    /** The counsellor's own assistant whose uid is touid, or null. */
    public JsonObject assistant(State.User user, String touid) {
        JsonElement mine = assistants.get(String.valueOf(user.uid));
        if (mine != null) for (JsonElement e : mine.getAsJsonArray()) {
            if (e.getAsJsonObject().get("touid").getAsString().equals(touid)) return e.getAsJsonObject();
        }
        return null;
    }

    public static ChatRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("chat.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ChatRoutes chat = new ChatRoutes(seed.getAsJsonObject("assistants"));
        ALL.put(backend, chat);
        for (JsonElement e : seed.getAsJsonArray("bonuses")) {
            chat.bonuses.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        Set<String> withInfo = ConcurrentHashMap.newKeySet();
        for (JsonElement e : seed.getAsJsonArray("ordersWithClientInfo")) withInfo.add(e.getAsString());

        // The counsellor confirms an order from its card; the answer says whether the client still has to
        // fill in the consult information. These cards answer with code 200.
        backend.route("consult/consult/send-order-confirm-by-doctor", r -> {
            String orderId = r.get("orderId");
            String refused = refuseOrder(backend, r, orderId);
            if (refused != null) return legacyFail(400, refused);
            if (!chat.confirmedOrders.add(orderId)) return legacyFail(400, "订单已确认");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("needImproveUserInfo", !withInfo.contains(orderId));
            return withData(data);
        });
        // The counsellor reminds the client to fill in the consult information of a confirmed order.
        backend.route("consult/consult/send-improve-order-user-info", r -> {
            String orderId = r.get("orderId");
            String refused = refuseOrder(backend, r, orderId);
            if (refused != null) return legacyFail(400, refused);
            if (withInfo.contains(orderId)) return legacyFail(400, "来访者已填写咨询资料");
            synchronized (chat.infoReminders) {
                chat.infoReminders.add(orderId);
            }
            return withData(null);
        });
        // The tests a counsellor may send in a chat.
        backend.route("test/index", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lists", seed.getAsJsonArray("tests"));
            return legacyOk(data);
        });
        // The consultation introductions the counsellor may send in a chat.
        backend.route("uc/zx-data", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonElement mine = seed.getAsJsonObject("introduces").get(String.valueOf(r.user.uid));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", mine == null ? new ArrayList<>() : mine);
            return legacyOk(data);
        });
        // The assistants the counsellor may recommend to a client; one is online while they have a session open.
        backend.route("uc/assistants", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            if (client(backend, r.user, r.get("to_uid")) == null) return legacyFail(400, "该用户不是您的来访者");
            List<JsonObject> list = new ArrayList<>();
            JsonElement mine = seed.getAsJsonObject("assistants").get(String.valueOf(r.user.uid));
            if (mine != null) for (JsonElement e : mine.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("is_online", backend.state.sessions.containsValue(a.get("touid").getAsInt()) ? "1" : "0");
                list.add(a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return legacyOk(data);
        });
        // The counsellor's stores (those of their orders), each with its distance from the caller's mapCoordinate.
        backend.route("consult/doctors/chat/stores", r -> {
            if (r.user == null || !String.valueOf(r.user.uid).equals(r.get("doctorId"))) return fail("401", "未登录");
            Map<String, Map<String, Object>> stores = new LinkedHashMap<>();
            for (JsonObject o : CalendarRoutes.of(backend).doctor(r.user).orders.values()) {
                String address = o.get("storeAddress").getAsString(), point = o.get("storeMapCoordinate").getAsString();
                if (address.isEmpty() || stores.containsKey(address)) continue;
                Map<String, Object> store = new LinkedHashMap<>();
                store.put("name", o.get("storeName").getAsString());
                store.put("fullAddress", address);
                store.put("mapCoordinate", point);
                store.put("distanceStr", CalendarRoutes.distance(String.valueOf(r.get("mapCoordinate")), point));
                stores.put(address, store);
            }
            return ok(new ArrayList<>(stores.values()));
        });
        // The client's orders with a finished session that the client hasn't evaluated yet.
        backend.route("consult/user/order/selectEvaluateNewAndOldOrders", r -> {
            if (r.user == null || !String.valueOf(r.user.uid).equals(r.get("doctorUid"))) return legacyFail(401, "未登录");
            CalendarRoutes.Doctor d = CalendarRoutes.of(backend).doctor(r.user);
            Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
            for (CalendarRoutes.Service s : d.services) {
                JsonObject order = d.orders.get(s.orderId);
                if (s.status != 3 && s.status != 4 || s.commentStatus != 0 || !order.get("uid").getAsString().equals(r.get("uid"))) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", order.get("productName").getAsString());
                item.put("user_url", backend.baseUrl() + "wb/evaluate/user"); // the card adds "?orderid="
                item.put("doc_url", backend.baseUrl() + "wb/evaluate/doctor");
                item.put("orderid", s.orderId);
                item.put("serviceTime", java.time.Instant.ofEpochMilli(s.start).atZone(java.time.ZoneId.systemDefault())
                        .toLocalDateTime().toString().replace('T', ' '));
                item.put("serviceType", order.get("serviceType").getAsString());
                item.put("orderAmount", order.get("unitPrice").getAsString());
                orders.put(s.orderId, item);
            }
            return legacyOk(new ArrayList<>(orders.values()));
        });
        // The counsellor sends their own card to a client of theirs: built from their profile and the services
        // their orders sell, and delivered through the IM server in their name.
        backend.route("lingxi/doctor/send-doctor-card", r -> {
            if (r.user == null || !String.valueOf(r.user.uid).equals(r.get("doctorUid"))) return fail("401", "登录已过期，请重新登录");
            String to = r.get("uid");
            if (client(backend, r.user, to) == null) return fail("400", "该用户不是您的来访者");
            JsonObject card = new JsonObject();
            card.addProperty("doctorUid", r.user.uid);
            card.addProperty("name", r.user.profile.get("nickName").getAsString());
            card.addProperty("head", r.user.profile.get("head").getAsString());
            com.google.gson.JsonArray specs = new com.google.gson.JsonArray();
            for (JsonObject o : CalendarRoutes.of(backend).doctor(r.user).orders.values()) {
                if (!specs.contains(o.get("productName"))) specs.add(o.get("productName"));
            }
            card.add("productSpecs", specs);
            JsonObject message = new JsonObject();
            message.addProperty("type", 101);
            message.add("data", card);
            synchronized (chat.doctorCards) {
                chat.doctorCards.add(to);
            }
            if (String.valueOf(r.user.uid).equals(LocalNim.account)) {
                ((LocalMsgService) NIMClient.getService(MsgService.class)).receiveSent(to, message.toString());
            }
            return ok(null);
        });
        // A reply the counsellor might send to the client's message, suggested from what the client wrote.
        backend.route("api/counselor/assistant/chat/suggest/msg", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            String msg = r.get("msg");
            if (msg == null || msg.trim().isEmpty() || client(backend, r.user, r.get("userId")) == null) return fail("400", "无法生成推荐回复");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("suggestMsg", suggest(msg.trim()));
            data.put("sourceMsg", msg);
            return ok(data);
        });
        // A red packet as its sender or receiver sees it.
        backend.route("uc/bonus-info", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonObject bonus = chat.bonuses.get(String.valueOf(r.get("bonus_id")));
            if (bonus == null || !own(bonus, r.user)) return legacyFail(404, "红包不存在");
            return legacyOk(bonus);
        });
        // The receiver opens an unopened red packet.
        backend.route("uc/get-bonus", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonObject bonus = chat.bonuses.get(String.valueOf(r.get("bonus_id")));
            if (bonus == null || !String.valueOf(r.user.uid).equals(bonus.get("to_uid").getAsString())) {
                return legacyFail(404, "红包不存在");
            }
            synchronized (bonus) {
                int status = bonus.get("status").getAsInt();
                if (status != 2) return legacyFail(400, status == 4 ? "红包已过期" : "红包已领取");
                bonus.addProperty("status", 3);
            }
            return legacyOk(bonus.get("money").getAsString());
        });
    }

    private static boolean own(JsonObject bonus, State.User user) {
        String uid = String.valueOf(user.uid);
        return uid.equals(bonus.get("uid").getAsString()) || uid.equals(bonus.get("to_uid").getAsString());
    }

    /** The counsellor's order whose client is uid, or null. */
    private static JsonObject client(BackendServer backend, State.User user, String uid) {
        for (JsonObject order : CalendarRoutes.of(backend).doctor(user).orders.values()) {
            if (order.get("uid").getAsString().equals(uid)) return order;
        }
        return null;
    }

    /**
     * A reply to the client's message: a question (with ？ or ?, or asking 吗/怎么/如何/什么) is answered by
     * offering to go into it, anything else is acknowledged; the client's words are quoted, shortened to 20
     * characters.
     */
    private static String suggest(String msg) {
        String quoted = msg.length() > 20 ? msg.substring(0, 20) + "…" : msg;
        boolean question = msg.matches("(?s).*([？?]|吗|怎么|如何|什么).*");
        String lead = "关于您说的“" + quoted + "”";
        return question ? lead + "，这个问题我们可以在咨询中一起细谈，您看什么时间方便？"
                : lead + "，我已经了解了，谢谢您的分享，我们可以继续聊聊您的感受。";
    }

    /** Why the caller may not act on the order: not logged in, or not one of the counsellor's orders. */
    private static String refuseOrder(BackendServer backend, BackendServer.Request r, String orderId) {
        if (r.user == null) return "未登录";
        if (orderId == null || !CalendarRoutes.of(backend).doctor(r.user).orders.containsKey(orderId)) return "订单不存在";
        return null;
    }

    /** The order cards' envelope: a BaseBean whose success code is 200. */
    private static Map<String, Object> withData(Object data) {
        Map<String, Object> body = legacyFail(200, "success");
        body.put("data", data);
        return body;
    }
}
