// Stand-in for the app's HTTP backend: the chat part's paths (order cards a counsellor acts on, the tests
// that can be sent in a chat, red packets), kept in memory and seeded from chat.json; orders are the
// calendar's.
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

import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;

public final class ChatRoutes {
    private static final Map<BackendServer, ChatRoutes> ALL = new ConcurrentHashMap<>();

    /** Orders the counsellor confirmed from their chat card. */
    public final Set<String> confirmedOrders = ConcurrentHashMap.newKeySet();
    /** Orders whose client was reminded to fill in the consult information, one entry per reminder. */
    public final List<String> infoReminders = new ArrayList<>();
    /** Red packets by id: uid (sender), to_uid, money, status (2 unopened, 3 received, 4 expired). */
    public final Map<String, JsonObject> bonuses = new ConcurrentHashMap<>();

    private ChatRoutes() {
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
        ChatRoutes chat = new ChatRoutes();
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
