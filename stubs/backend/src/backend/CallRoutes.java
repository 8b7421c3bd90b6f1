// Stand-in for the app's HTTP backend: the paths of the audio/video calls (RTM and RTC tokens, call status and
// exception reports, call pushes, pending calls to recover, call notes, consult dialling, NetEase call-order
// binding, room duration), kept in memory; the counsellor's orders are dialled as the calendar holds them
// (CalendarRoutes), on the routes and through the privacy numbers that call.json lists.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

public final class CallRoutes {
    private static final String EXPIRED = "登录已过期，请重新登录";

    /** uid → the real-time messaging token last issued. */
    public static final Map<String, String> rtmTokens = new ConcurrentHashMap<>();
    /** channel → the channel tokens issued for it, by uid. */
    public static final Map<String, Map<String, String>> rtcTokens = new ConcurrentHashMap<>();
    /** channel → the call statuses reported for it (updateTelRecord and call-end), in order. */
    public static final Map<String, List<Object>> callStatus = new ConcurrentHashMap<>();
    /** The call exceptions the app reported. */
    public static final List<Object> exceptions = Collections.synchronizedList(new ArrayList<>());
    /** The call pushes the app asked the server to send. */
    public static final List<Object> pushes = Collections.synchronizedList(new ArrayList<>());
    /** callee uid → the incoming calls still ringing for that counsellor (what the client side placed). */
    public static final Map<String, List<Map<String, Object>>> pendingCalls = new ConcurrentHashMap<>();
    /** order id → its confide note; order id → (service id → its consult note). */
    public static final Map<String, String> confideNotes = new ConcurrentHashMap<>();
    public static final Map<String, Map<String, String>> consultNotes = new ConcurrentHashMap<>();
    /** callId → the calls dialled from an order: the order, the channel and the route. */
    public static final Map<String, Map<String, Object>> dials = new ConcurrentHashMap<>();
    /** privacy number → the counsellor's and the client's phones it joins ("a,b"), while bound. */
    public static final Map<String, String> privacyNumbers = new ConcurrentHashMap<>();
    /** counsellor uid → (NetEase call channel → the order or service bound to it). */
    public static final Map<String, Map<String, String>> channelOrders = new ConcurrentHashMap<>();
    /** room id → when the room was first asked for. */
    public static final Map<String, Long> rooms = new ConcurrentHashMap<>();

    private CallRoutes() {
    }

    /** What the client app does when a user calls a counsellor: the call waits for the counsellor to answer. */
    public static Map<String, Object> placeCall(String calleeUid, String channelId, String userId, String userName,
                                                int remainingTime, int totalDuration) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("callType", 1);
        call.put("channelId", channelId);
        call.put("userId", userId);
        call.put("userName", userName);
        call.put("headImage", "");
        call.put("remainingTime", remainingTime);
        call.put("totalDuration", totalDuration);
        call.put("relationId", channelId);
        call.put("line", "");
        pendingCalls.computeIfAbsent(calleeUid, k -> Collections.synchronizedList(new ArrayList<>())).add(call);
        return call;
    }

    static void register(BackendServer backend) {
        State state = backend.state;
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("call.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        backend.route("im/getAgoraToken", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (!String.valueOf(r.user.uid).equals(r.get("uid"))) return fail("400", "uid错误");
            String token = State.md5("rtm:" + r.user.uid + ":" + UUID.randomUUID());
            rtmTokens.put(String.valueOf(r.user.uid), token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return ok(data);
        });
        // A channel token for one user of one channel (legacy envelope).
        backend.route("call/v2/agora/rtctoken", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String channel = r.get("channelId");
            String uid = r.get("uid") != null ? r.get("uid") : r.get("account");
            if (channel == null || channel.isEmpty() || uid == null) return legacyFail(400, "通话频道不存在");
            String token = State.md5("rtc:" + channel + ":" + uid);
            rtcTokens.computeIfAbsent(channel, k -> new ConcurrentHashMap<>()).put(uid, token);
            return legacyOk(token);
        });
        backend.route("auth/listen-order/callback/updateTelRecord", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String channel = r.get("channelName");
            if (channel == null || r.get("status") == null) return fail("400", "缺少参数");
            status(channel, r.json);
            return ok(null);
        });
        backend.route("message/call-end/agora", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String channel = r.get("channelId");
            if (channel == null || r.get("endStatus") == null) return fail("400", "缺少参数");
            status(channel, new LinkedHashMap<>(r.params));
            return ok(null);
        });
        backend.route("auth/listen-order/callback/agora", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (r.json == null || !r.json.has("payload")) return fail("400", "缺少参数");
            exceptions.add(r.json);
            return ok(null);
        });
        backend.route("push/notify/doctor", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (r.json == null || r.get("pushId") == null) return fail("400", "缺少参数");
            pushes.add(r.json);
            return ok(null);
        });
        // The call still ringing for the logged-in counsellor, the oldest first; none gives no data.
        backend.route("counselor/consultationCall/queryCallInfo", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            List<Map<String, Object>> calls = pendingCalls.getOrDefault(String.valueOf(r.user.uid), Collections.emptyList());
            String channel = r.get("calleeUid");
            for (Map<String, Object> call : calls) {
                if (channel == null || channel.equals(call.get("channelId"))) return ok(call);
            }
            return channel == null ? ok(null) : fail("404", "通话邀请已失效");
        });
        backend.route("auth/listen/orders/*/remark-detail", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("remark", confideNotes.getOrDefault(pathPart(r, 3), ""));
            return ok(data);
        });
        backend.route("auth/listen/orders/*/remark", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String remark = r.get("remark");
            if (remark == null) return fail("400", "缺少参数");
            confideNotes.put(pathPart(r, 3), remark);
            return ok(true);
        });
        backend.route("consult/doctors/orders/*/services/note", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Map<String, String> notes = consultNotes.computeIfAbsent(pathPart(r, 3), k -> new ConcurrentHashMap<>());
            String id = r.get("id");
            if (id == null) return fail("400", "缺少参数");
            if ("GET".equals(r.method)) return ok(notes.getOrDefault(id, ""));
            String note = r.get("note");
            if (note == null) return fail("400", "缺少参数");
            notes.put(id, note);
            return ok(true);
        });
        // The routes an order of the counsellor may be dialled on.
        backend.route("counselor/order/call-channel", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (!CalendarRoutes.of(backend).doctor(r.user).orders.containsKey(String.valueOf(r.get("orderId")))) return fail("404", "订单不存在");
            return ok(seed.get("routes"));
        });
        // Dials the client of an order on a route: a new channel with this counsellor's channel token.
        backend.route("counselor/order/consultDial", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            // "orderId" carries the service's id.
            CalendarRoutes.Doctor d = CalendarRoutes.of(backend).doctor(r.user);
            CalendarRoutes.Service service = null;
            for (CalendarRoutes.Service s : d.services) if (s.serviceId.equals(r.get("orderId"))) service = s;
            String type = r.get("type");
            if (service == null) return fail("404", "订单不存在");
            JsonObject order = d.orders.get(service.orderId);
            if (!String.valueOf(r.user.uid).equals(r.get("listenUid"))) return fail("403", "无权拨打该订单");
            if (type == null || !contains(seed, type)) return fail("400", "不支持的通话方式");
            // The privacy-number route joins both phones through a number of the pool: the pair's own, else a free one.
            String number = null;
            if ("tm".equals(type)) {
                String pair = r.user.phone + "," + order.get("userPhone").getAsString();
                for (JsonElement n : seed.getAsJsonArray("privacyNumbers")) {
                    String old = privacyNumbers.putIfAbsent(n.getAsString(), pair);
                    if (old == null || old.equals(pair)) {
                        number = n.getAsString();
                        break;
                    }
                }
                if (number == null) return fail("500", "暂无可用的隐私号，请稍后再试");
            }
            String callId = UUID.randomUUID().toString().replace("-", "");
            String channel = "consult_" + service.serviceId + "_" + callId.substring(0, 8);
            String uid = String.valueOf(r.user.uid);
            String token = State.md5("rtc:" + channel + ":" + uid);
            rtcTokens.computeIfAbsent(channel, k -> new ConcurrentHashMap<>()).put(uid, token);
            // Minutes: the booked length, and what is left of it after the time already served.
            long booked = (service.end - service.start) / 60_000;
            long served = service.startedAt == 0 ? 0 : ((service.endedAt == 0 ? System.currentTimeMillis() : service.endedAt) - service.startedAt) / 60_000;
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("totalTime", booked);
            time.put("serviceTime", served);
            time.put("remainingTime", Math.max(0, booked - served));
            time.put("apointTime", booked);
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("remainingTime", Math.max(0, booked - served));
            call.put("userHeadImg", order.get("head").getAsString());
            call.put("userName", order.get("nickName").getAsString());
            call.put("uid", order.get("uid").getAsString());
            call.put("channelId", channel);
            call.put("token", token);
            call.put("signalToken", rtmTokens.getOrDefault(uid, ""));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("callIResponse", call);
            data.put("orderTimeRespDto", time);
            data.put("phoneNu", number == null ? "" : number);
            data.put("callId", callId);
            Map<String, Object> dial = new LinkedHashMap<>();
            dial.put("orderId", service.serviceId);
            dial.put("type", type);
            dial.put("channelId", channel);
            dials.put(callId, dial);
            return ok(data);
        });
        // Binds a NetEase call's channel to the order (or service) of the counsellor it was placed for.
        backend.route("message/netease/order_channel_relation", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String channel = r.get("channelId");
            String orderId = String.valueOf(r.get("orderId"));
            if (channel == null || channel.isEmpty()) return fail("400", "缺少参数");
            CalendarRoutes.Doctor d = CalendarRoutes.of(backend).doctor(r.user);
            boolean own = d.orders.containsKey(orderId);
            for (CalendarRoutes.Service s : d.services) own |= s.serviceId.equals(orderId);
            if (!own) return fail("404", "订单不存在");
            channelOrders.computeIfAbsent(String.valueOf(r.user.uid), k -> new ConcurrentHashMap<>()).put(channel, orderId);
            return ok(null);
        });
        // How long a video room has run, counted from the first time it was asked for.
        backend.route("video/v2/room/duration", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String room = r.get("roomId");
            if (room == null || room.isEmpty()) return fail("400", "缺少参数");
            long since = rooms.computeIfAbsent(room, k -> System.currentTimeMillis());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("duration", (System.currentTimeMillis() - since) / 1000);
            return ok(data);
        });
    }

    private static void status(String channel, Object report) {
        callStatus.computeIfAbsent(channel, k -> Collections.synchronizedList(new ArrayList<>())).add(report);
        // A call whose status is reported no longer rings.
        for (List<Map<String, Object>> calls : pendingCalls.values()) calls.removeIf(c -> channel.equals(c.get("channelId")));
    }

    private static String pathPart(BackendServer.Request r, int index) {
        return r.path.split("/")[index];
    }

    private static boolean contains(JsonObject seed, String type) {
        for (JsonElement e : seed.getAsJsonArray("routes")) {
            if (type.equals(e.getAsJsonObject().get("value1").getAsString())) return true;
        }
        return false;
    }
}
