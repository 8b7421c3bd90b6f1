// Stand-in for the app's HTTP backend: the mine part's paths (profile and its audited changes, avatar, examines,
// photo album, chat replies, log out, account deletion, wallet and recharge orders, feedback, versions, the AI
// assistant's abilities), kept per user in memory and seeded from mine.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

/**
 * register reads mine.json beside the main seed file, stores this instance under the backend in
 * ALL so that of(backend) can return it, copies the seeded orders, and installs every handler
 * through routes. Per-user album, funds, abilities and reply state are built lazily from the
 * seed's users entry or aiAssistant block on first use. Most handlers return a 401 error when
 * r.user is null, in either the ok/fail or the legacyOk/legacyFail form. New ids for examines,
 * audits, uploads, media, recharge orders and fund records share one counter, so the first is
 * 1001. A profile change is stored as pending, and nothing in this class later approves or refuses
 * it, so a second change of the same type is refused.
 */
public final class MineRoutes {
    private static final Map<BackendServer, MineRoutes> ALL = new ConcurrentHashMap<>();
    private static final String EXPIRED = "登录已过期，请重新登录";
    /** Audit states of profile changes: 1 pending, 2 refused, 3 approved. */
    static final int PENDING = 1;

    private final BackendServer backend;
    private final JsonObject seed;
    private final AtomicInteger ids = new AtomicInteger(1000);
    /** uid → the profile changes sent for audit (type 101 nickname, 102 avatar, 103 intro), newest last. */
    public final Map<Integer, List<JsonObject>> audits = new ConcurrentHashMap<>();
    /** uid → the examines (qualification pictures) submitted for review, newest last. */
    public final Map<Integer, List<JsonObject>> examines = new ConcurrentHashMap<>();
    /** uid → the album, in display order. */
    public final Map<Integer, List<JsonObject>> albums = new ConcurrentHashMap<>();
    /** uid → the chat-reply texts and their audit states. */
    public final Map<Integer, JsonObject> replies = new ConcurrentHashMap<>();
    /** uid → the AI assistant's abilities. */
    public final Map<Integer, JsonArray> abilities = new ConcurrentHashMap<>();
    /** uid → the account's fund records, newest first. */
    public final Map<Integer, List<JsonObject>> funds = new ConcurrentHashMap<>();
    /** id → an order to pay (seeded) or a recharge order (made here): uid, money, paid. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** uids whose accounts were deleted. */
    public final List<Integer> deleted = new ArrayList<>();

    private MineRoutes(BackendServer backend, JsonObject seed) {
        this.backend = backend;
        this.seed = seed;
    }

    /** The mine part's state of a running backend. */
    public static MineRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("mine.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MineRoutes mine = new MineRoutes(backend, seed);
        ALL.put(backend, mine);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            mine.orders.put(o.get("id").getAsString(), o);
        }
        mine.routes();
    }

    private void routes() {
        State state = backend.state;
        // Profile: the mine tab's summary of the counsellor the path names.
        backend.route("doctor/doctors/summary/*", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String doctorId = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (State.User user : state.users) if (user.doctorId.equals(doctorId)) return ok(summary(user));
            return fail("404", "咨询师不存在");
        });
        backend.route("api/counselor/doctor/v1/audit/query", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", r.user.uid);
            data.put("status", 1);
            data.put("doctorTemplate", extra(r.user).get("doctorTemplate"));
            // The counsellor's latest examine of the asked type: its id, state and picture.
            for (JsonObject e : examines.getOrDefault(r.user.uid, List.of())) {
                if (!e.get("type").getAsString().equals(r.get("type"))) continue;
                data.put("id", e.get("id").getAsInt());
                data.put("status", e.get("status").getAsInt());
                data.put("smallImage", e.get("smallImage").getAsString());
            }
            return ok(data);
        });
        // A qualification picture sent for review (the H5 page's select_img); the examine waits as pending.
        backend.route("api/counselor/doctor/v1/baseInfo/modify", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String image = r.get("smallImage");
            if (image == null || image.trim().isEmpty()) return fail("400", "请上传图片");
            JsonElement sent = r.json == null ? null : r.json.get("doctorExamine");
            JsonObject examine = new JsonObject();
            examine.addProperty("id", ids.incrementAndGet());
            examine.addProperty("type", sent != null && sent.isJsonObject() && sent.getAsJsonObject().has("type")
                    ? sent.getAsJsonObject().get("type").getAsString() : "0");
            examine.addProperty("smallImage", image.trim());
            examine.addProperty("status", PENDING);
            examine.addProperty("createTime", now());
            examines.computeIfAbsent(r.user.uid, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(examine);
            Map<String, Object> body = ok(true);
            body.put("msg", "提交成功，请等待审核");
            return body;
        });
        backend.route("user/v1/getUserAuditInfo", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            return ok(latestAudit(r.user, r.get("type")));
        });
        backend.route("api/user/v1/baseInfo/modify", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            String value = r.get("modifyValue");
            String type = r.get("type");
            if (value == null || value.trim().isEmpty()) return fail("400", "修改内容不能为空");
            if (!"101".equals(type) && !"102".equals(type) && !"103".equals(type)) return fail("400", "不支持的修改类型");
            JsonObject last = latestAudit(r.user, type);
            if (last.get("auditStatus").getAsInt() == PENDING) return fail("400", "审核中，暂无法修改");
            if (last.get("last7Day").getAsBoolean()) return fail("400", "七天内只能修改一次");
            JsonObject audit = new JsonObject();
            audit.addProperty("id", ids.incrementAndGet());
            audit.addProperty("modifyField", type);
            audit.addProperty("modifyBefore", last.get("modifyAfter").isJsonNull() ? null : last.get("modifyAfter").getAsString());
            audit.addProperty("modifyAfter", value.trim());
            audit.addProperty("auditStatus", PENDING);
            audit.addProperty("last7Day", true);
            audit.addProperty("createTime", now());
            audits.computeIfAbsent(r.user.uid, k -> new ArrayList<>()).add(audit);
            return ok(true);
        });
        // Uploaded files are kept as their name; the URL shows a picture drawn for it.
        backend.route("api/file/upload", r -> r.user == null ? fail("401", EXPIRED) : ok(imageUrl("upload" + ids.incrementAndGet())));
        backend.route("doctor/doctor-modify", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            r.user.profile.addProperty("head", imageUrl("head" + ids.incrementAndGet()));
            return legacyOk(null);
        });
        backend.route("mine/image", r -> image(String.valueOf(r.get("name"))));

        // Album
        backend.route("doctor/media/audit/list", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            int status = number(r.get("auditStatus"), 1);
            int page = Math.max(1, number(r.get("page"), 1));
            int size = Math.max(1, number(r.get("pageSize"), 20));
            List<JsonObject> album = album(r.user);
            List<JsonObject> shown = new ArrayList<>();
            int[] counts = new int[4];
            for (JsonObject m : album) {
                int s = m.get("auditStatus").getAsInt();
                counts[s]++;
                if (s == status) shown.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", shown.subList(Math.min(shown.size(), (page - 1) * size), Math.min(shown.size(), page * size)));
            data.put("share", extra(r.user).get("albumShare"));
            data.put("approvedCount", counts[1]);
            data.put("pendingCount", counts[2]);
            data.put("rejectedCount", counts[3]);
            return ok(data);
        });
        backend.route("uc/media-upload", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            JsonObject m = new JsonObject();
            int id = ids.incrementAndGet();
            m.addProperty("id", id);
            m.addProperty("type", 1);
            m.addProperty("title", "");
            m.addProperty("url", imageUrl("media" + id));
            m.addProperty("coverPicture", imageUrl("media" + id));
            m.addProperty("auditStatus", 2);
            m.addProperty("auditReason", "");
            m.addProperty("actionUrl", imageUrl("media" + id));
            m.addProperty("createTime", now());
            album(r.user).add(0, m);
            return legacyOk(null);
        });
        backend.route("uc/media-remove", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            List<String> wanted = list(r.get("ids"));
            if (wanted.isEmpty()) return legacyFail(400, "请选择要删除的图片");
            List<JsonObject> album = album(r.user);
            synchronized (album) {
                if (!album.removeIf(m -> wanted.contains(m.get("id").getAsString()))) return legacyFail(400, "图片不存在");
            }
            return legacyOk(null);
        });
        backend.route("uc/media-sort", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            List<String> order = list(r.get("sort"));
            List<JsonObject> album = album(r.user);
            synchronized (album) {
                List<JsonObject> sorted = new ArrayList<>();
                for (String id : order) {
                    for (JsonObject m : album) if (m.get("id").getAsString().equals(id)) sorted.add(m);
                }
                if (sorted.size() != order.size() || sorted.isEmpty()) return legacyFail(400, "排序的图片不存在");
                album.removeAll(sorted);
                album.addAll(0, sorted);
            }
            return legacyOk(null);
        });
        backend.route("doctor/share-info", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shareData", extra(r.user).get("shareData"));
            return legacyOk(data);
        });

        // Chat replies
        backend.route("doctor/chat-reply/info", r -> r.user == null ? fail("401", EXPIRED) : ok(replies(r.user)));
        backend.route("doctor/chat-reply/first-default-reply", r -> submitReply(r, "defaultFirstReply"));
        backend.route("doctor/chat-reply/offline-auto-reply", r -> submitReply(r, "autoReplyContent"));
        backend.route("uc/is-auto-reply", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String on = r.get("isAutoReply");
            if (!"0".equals(on) && !"1".equals(on)) return legacyFail(400, "参数错误");
            r.user.profile.addProperty("is_auto_reply", Integer.parseInt(on));
            return legacyOk(null);
        });
        backend.route("uc/set-auto-reply", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return legacyFail(400, "回复内容不能为空");
            r.user.profile.addProperty("2".equals(r.get("type")) ? "defaultFirstReply" : "autoReplyContent", content);
            return legacyOk(null);
        });

        // Account
        backend.route("user/bind-wx", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            if (r.get("openid") == null || r.get("openid").isEmpty()) return legacyFail(400, "微信授权失败");
            State.User bound = LoginRoutes.userByOpenid(state, "weixin", r.get("openid"));
            if (bound != null && bound != r.user) return legacyFail(400, "该微信已绑定其他账号");
            r.user.profile.addProperty("weixinOpenid", r.get("openid"));
            r.user.profile.addProperty("bindWeixin", 1);
            return legacyOk(null);
        });
        backend.route("user/forbid_login", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            synchronized (deleted) {
                deleted.add(r.user.uid);
            }
            state.sessions.values().removeIf(uid -> uid == r.user.uid);
            return ok(true);
        });
        backend.route("user/logout", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            state.sessions.remove(r.token);
            return legacyOk(null);
        });

        // Wallet, recharge and pay
        backend.route("uc/mybalance", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            List<JsonObject> all = funds(r.user);
            int page = Math.max(1, number(r.get("page"), 1));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", balance(r.user).toPlainString());
            data.put("fund", all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10)));
            return legacyOk(data);
        });
        backend.route("pay/recharge", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            int money = number(r.get("money"), 0);
            if (money <= 0) return legacyFail(400, "请输入正确的金额");
            JsonObject order = new JsonObject();
            String id = "R" + ids.incrementAndGet();
            order.addProperty("id", id);
            order.addProperty("uid", r.user.uid);
            order.addProperty("money", money);
            order.addProperty("recharge", true);
            order.addProperty("paid", false);
            orders.put(id, order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rechargeId", id);
            return legacyOk(data);
        });
        // The signed requests for Alipay and WeChat Pay; paying them needs those services, which
        // answer unpaid here, so the order stays unpaid.
        backend.route("pay/get-recharge", r -> {
            JsonObject order = order(r, r.get("payId"));
            if (order == null) return legacyFail(400, "订单不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("aliSign", "out_trade_no=" + order.get("id").getAsString() + "&total_amount=" + order.get("money").getAsString()
                    + "&sign=" + State.md5("ali:" + order.get("id").getAsString()));
            return legacyOk(data);
        });
        backend.route("pay/recharge-wx-option", r -> {
            JsonObject order = order(r, r.get("rechargeId"));
            return order == null ? legacyFail(400, "订单不存在") : legacyOk(wxOption(order, false));
        });
        backend.route("pay/to-pay", r -> {
            JsonObject order = order(r, r.get("payId"));
            return order == null ? legacyFail(400, "订单不存在") : legacyOk(wxOption(order, true));
        });
        backend.route("pay/vcount-pay", r -> {
            JsonObject order = order(r, r.get("payId"));
            if (order == null) return legacyFail(400, "订单不存在");
            if (order.get("paid").getAsBoolean()) return legacyFail(400, "订单已支付");
            BigDecimal money = order.get("money").getAsBigDecimal();
            BigDecimal balance = balance(r.user);
            if (balance.compareTo(money) < 0) return legacyFail(400, "余额不足");
            r.user.profile.addProperty("availableMoney", balance.subtract(money).toPlainString());
            order.addProperty("paid", true);
            JsonObject fund = new JsonObject();
            fund.addProperty("id", String.valueOf(ids.incrementAndGet()));
            fund.addProperty("type", order.has("title") ? order.get("title").getAsString() : "支付");
            fund.addProperty("deal_money", "-" + money.toPlainString());
            fund.addProperty("available", balance.subtract(money).toPlainString());
            fund.addProperty("create_time", now());
            funds(r.user).add(0, fund);
            return legacyOk(null);
        });

        // Feedback, versions
        backend.route("uc/feedback", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return legacyFail(300002, "反馈内容不能为空");
            JsonObject item = new JsonObject();
            item.addProperty("uid", r.user.uid);
            item.addProperty("phone", r.get("phone"));
            item.addProperty("content", content);
            item.addProperty("createTime", now());
            synchronized (feedback) {
                feedback.add(item);
            }
            return legacyOk(null);
        });
        for (String channel : seed.getAsJsonObject("trialVersions").keySet()) {
            backend.route("home/app/version/" + channel, r -> ok(seed.getAsJsonObject("trialVersions").get(channel)));
        }

        // AI assistant
        backend.route("counselor/ai-abilities/summary", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            JsonObject info = seed.getAsJsonObject("aiAssistant").deepCopy();
            info.add("abilities", abilities(r.user));
            return ok(info);
        });
        for (JsonElement e : seed.getAsJsonObject("aiAssistant").getAsJsonArray("abilities")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            backend.route("counselor/ai-abilities/" + id, r -> {
                if (r.user == null) return fail("401", EXPIRED);
                String enabled = r.get("enabled");
                if (!"true".equals(enabled) && !"false".equals(enabled)) return fail("400", "参数错误");
                for (JsonElement a : abilities(r.user)) {
                    JsonObject ability = a.getAsJsonObject();
                    if (!ability.get("id").getAsString().equals(id)) continue;
                    if (!"official".equals(ability.get("status").getAsString())) return fail("400", "该能力暂未开放");
                    ability.addProperty("enabled", Boolean.parseBoolean(enabled));
                }
                return ok(null);
            });
        }
    }

    private Map<String, Object> summary(State.User user) {
        JsonObject p = user.profile;
        JsonObject extra = extra(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("doctorName", p.has("realName") ? p.get("realName").getAsString() : p.get("nickName").getAsString());
        data.put("head", p.has("head") ? p.get("head").getAsString() : "");
        for (String key : new String[]{"coverPicture", "titles", "featureTags", "fansNum", "visitorNum", "helpLong",
                "supervisionLong", "trainLong", "experienceLong", "insured"}) {
            data.put(key, extra.get(key));
        }
        return data;
    }

    /** The last change of this type; without one, the approved current value. */
    private JsonObject latestAudit(State.User user, String type) {
        List<JsonObject> mine = audits.computeIfAbsent(user.uid, k -> new ArrayList<>());
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (mine.get(i).get("modifyField").getAsString().equals(type)) return mine.get(i);
        }
        String field = "101".equals(type) ? "nickName" : "102".equals(type) ? "head" : "intro";
        JsonObject current = new JsonObject();
        current.addProperty("id", 0);
        current.addProperty("modifyField", type);
        current.addProperty("modifyAfter", user.profile.has(field) ? user.profile.get(field).getAsString() : null);
        current.addProperty("auditStatus", 3);
        current.addProperty("last7Day", false);
        return current;
    }

    private JsonObject replies(State.User user) {
        return replies.computeIfAbsent(user.uid, k -> {
            JsonObject o = new JsonObject();
            o.add("autoReplyContent", user.profile.get("autoReplyContent"));
            o.addProperty("autoReplyContentAuditStatus", 0);
            o.add("defaultFirstReply", user.profile.get("defaultFirstReply"));
            o.addProperty("defaultFirstReplyAuditStatus", 0);
            return o;
        });
    }

    /** Stores a reply text sent for audit (state 2, under review); an empty or too long one is refused. */
    private Object submitReply(BackendServer.Request r, String field) {
        if (r.user == null) return fail("401", EXPIRED);
        String content = r.get("content");
        if (content == null || content.trim().isEmpty()) return fail("400", "回复内容为必填");
        if (content.length() > 500) return fail("400", "回复内容超过500字，请修改");
        JsonObject replies = replies(r.user);
        replies.addProperty(field, content);
        replies.addProperty(field + "AuditStatus", 2);
        replies.addProperty(field + "AuditReason", "");
        return ok(true);
    }

    private JsonObject extra(State.User user) {
        JsonObject users = seed.getAsJsonObject("users");
        String key = String.valueOf(user.uid);
        return users.has(key) ? users.getAsJsonObject(key) : new JsonObject();
    }

    private List<JsonObject> album(State.User user) {
        return albums.computeIfAbsent(user.uid, k -> {
            List<JsonObject> list = java.util.Collections.synchronizedList(new ArrayList<>());
            if (extra(user).has("album")) {
                for (JsonElement e : extra(user).getAsJsonArray("album")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("url", imageUrl("media" + m.get("id").getAsString()));
                    m.addProperty("coverPicture", imageUrl("media" + m.get("id").getAsString()));
                    m.addProperty("actionUrl", imageUrl("media" + m.get("id").getAsString()));
                    list.add(m);
                }
            }
            return list;
        });
    }

    private List<JsonObject> funds(State.User user) {
        return funds.computeIfAbsent(user.uid, k -> {
            List<JsonObject> list = java.util.Collections.synchronizedList(new ArrayList<>());
            if (extra(user).has("funds")) {
                for (JsonElement e : extra(user).getAsJsonArray("funds")) list.add(e.getAsJsonObject().deepCopy());
            }
            return list;
        });
    }

    private JsonArray abilities(State.User user) {
        return abilities.computeIfAbsent(user.uid, k -> seed.getAsJsonObject("aiAssistant").getAsJsonArray("abilities").deepCopy());
    }

    private static BigDecimal balance(State.User user) {
        return user.profile.has("availableMoney") ? user.profile.get("availableMoney").getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** The caller's unpaid order of this id, or null. */
    private JsonObject order(BackendServer.Request r, String id) {
        JsonObject order = id == null ? null : orders.get(id);
        if (r.user == null || order == null || order.get("uid").getAsInt() != r.user.uid) return null;
        return order;
    }

    private static Map<String, Object> wxOption(JsonObject order, boolean camelCase) {
        String id = order.get("id").getAsString();
        Map<String, Object> option = new LinkedHashMap<>();
        option.put(camelCase ? "appId" : "appid", "wx-app");
        option.put(camelCase ? "partnerId" : "partnerid", "partner");
        option.put(camelCase ? "prepayId" : "prepayid", "prepay-" + id);
        option.put(camelCase ? "nonceStr" : "noncestr", State.md5("nonce:" + id).substring(0, 16));
        option.put(camelCase ? "timeStamp" : "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        option.put("sign", State.md5("wx:" + id));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("option", option);
        return data;
    }

    private String imageUrl(String name) {
        return backend.baseUrl() + "mine/image?name=" + name;
    }

    /** A square picture whose colour comes from the name. */
    private static byte[] image(String name) {
        return CommunityRoutes.picture(name);
    }

    private static List<String> list(String commaSeparated) {
        List<String> list = new ArrayList<>();
        if (commaSeparated == null) return list;
        for (String s : commaSeparated.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }

    private static int number(String s, int fallback) {
        try {
            return s == null ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
