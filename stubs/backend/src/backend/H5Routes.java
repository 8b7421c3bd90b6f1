// Stand-in for the app's HTTP backend: the paths the H5 bridge and the Flutter pages call — whether the counsellor may
// talk to a user (a client of one of their orders) and that client's card for the chat, and the start of a face
// verification (a certify id kept per user with the device's meta info).
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public final class H5Routes {
    private static final Map<BackendServer, H5Routes> ALL = new ConcurrentHashMap<>();

    /** certifyId → "uid:metaInfo" of the face verifications started. */
    public final Map<String, String> certifyIds = new ConcurrentHashMap<>();

    private H5Routes() {
    }

    public static H5Routes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        H5Routes routes = new H5Routes();
        ALL.put(backend, routes);
        // canTalk 1 lets the chat open; 4 refuses it with a notice whose two lines are joined by "hh".
        backend.route("consult/chk-relation", r -> {
            if (r.user == null) return legacyFail(400, "登录已过期，请重新登录");
            if (client(backend, r) == null) return legacyOk(Map.of("canTalk", 4, "alert", "该用户不是您的来访者hh暂时不能发起聊天"));
            return legacyOk(Map.of("canTalk", 1));
        });
        backend.route("consult/get-expert", r -> {
            JsonObject client = client(backend, r);
            // The counsellor's own assistant (its card in a chat opens the chat with it).
            JsonObject assistant = client != null || r.user == null ? null : ChatRoutes.of(backend).assistant(r.user, r.get("toUid"));
            if (client == null && assistant == null) return legacyFail(400, r.user == null ? "登录已过期，请重新登录" : "该用户不是您的来访者");
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("toUid", r.get("toUid"));
            card.put("name", client != null ? client.get("nickName").getAsString() : assistant.get("name").getAsString());
            card.put("cover", client != null ? client.get("head").getAsString() : assistant.get("img").getAsString());
            card.put("user_type", 1);
            card.put("is_first", 0);
            card.put("blackStatus", 0);
            return legacyOk(Map.of("shareData", card));
        });
        backend.route("doctorExamine/initFace", r -> {
            if (r.user == null || !String.valueOf(r.user.uid).equals(r.get("uid"))) return fail("401", "登录已过期，请重新登录");
            String certifyId = UUID.randomUUID().toString().replace("-", "");
            routes.certifyIds.put(certifyId, r.user.uid + ":" + r.get("metaInfo"));
            return ok(Map.of("certifyId", certifyId));
        });
    }

    /** The order of the counsellor whose client is toUid, or null. */
    private static JsonObject client(BackendServer backend, BackendServer.Request r) {
        if (r.user == null || r.get("toUid") == null) return null;
        for (JsonObject order : CalendarRoutes.of(backend).doctor(r.user).orders.values()) {
            if (order.get("uid").getAsString().equals(r.get("toUid"))) return order;
        }
        return null;
    }
}
