// Stand-in for the app's HTTP backend: the goods and services part's paths (a counsellor's products with their
// categories, templates, service options, promotions and shelf state; the confide goods and their switches; the
// dispatched orders and their rejection reasons; the workbench's popup config), kept in memory and seeded from
// goods.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

public final class GoodsRoutes {
    private static final Map<BackendServer, GoodsRoutes> ALL = new ConcurrentHashMap<>();
    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final JsonObject seed;
    private final AtomicLong ids = new AtomicLong(9100);
    /** id → a stored product: what the app saved, with its id and doctorId. */
    public final Map<Long, JsonObject> products = new ConcurrentHashMap<>();
    /** uid → the confide switches (status, timeout, wordServiceSwitch, wordServiceTimeout) and when each was opened. */
    public final Map<Integer, JsonObject> switches = new ConcurrentHashMap<>();
    /** id → a dispatched order; once handled it carries operation ("1" taken, "2" rejected), reason and remark. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    private GoodsRoutes(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            products.put(p.get("id").getAsLong(), p);
        }
        for (JsonElement e : seed.getAsJsonArray("dispatchOrders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            orders.put(o.get("id").getAsString(), o);
        }
    }

    /** The goods part's state of a running backend. */
    public static GoodsRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("goods.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        GoodsRoutes goods = new GoodsRoutes(seed);
        ALL.put(backend, goods);

        // Products: consult/doctors/{doctorId}/products/[...]
        backend.route("consult/doctors/*/products/", r -> goods.doctorCheck(r) != null ? goods.doctorCheck(r)
                : "POST".equals(r.method) ? goods.save(r, null) : ok(goods.list(r.user.doctorId)));
        backend.route("consult/doctors/*/products/*", r -> {
            if (goods.doctorCheck(r) != null) return goods.doctorCheck(r);
            String what = r.path.split("/")[4];
            switch (what) {
                case "config": return ok(seed.get("config"));
                case "attrs": return ok(seed.get("attrs"));
                case "templates": {
                    JsonArray list = new JsonArray();
                    for (JsonElement t : seed.getAsJsonArray("templates")) {
                        if (t.getAsJsonObject().get("secondCateId").getAsString().equals(r.get("secondCateId"))) list.add(t);
                    }
                    return ok(list);
                }
                default: {
                    JsonObject p = goods.own(r, what);
                    if (p == null) return fail("404", "商品不存在");
                    return "PATCH".equals(r.method) ? goods.save(r, p) : ok(goods.detail(p));
                }
            }
        });
        backend.route("consult/doctors/*/products/*/*", r -> {
            if (goods.doctorCheck(r) != null) return goods.doctorCheck(r);
            String[] parts = r.path.split("/");
            String what = parts[4] + "/" + parts[5];
            if (what.equals("promotions/template")) return ok(seed.get("promotionTemplates"));
            if (what.equals("promotions/type")) return ok(seed.get("promotionTypes"));
            if (what.equals("cate/check")) {
                boolean allowed = r.json != null && r.json.has("cateIds");
                if (allowed) for (JsonElement id : r.json.getAsJsonArray("cateIds")) allowed &= goods.permitted(r.user.doctorId, id.getAsInt());
                return ok(allowed);
            }
            JsonObject p = goods.own(r, parts[4]);
            if (!parts[5].equals("put-on-off") || p == null) return fail("404", "商品不存在");
            String status = r.get("status");
            if (!"0".equals(status) && !"1".equals(status)) return fail("400", "参数错误");
            p.addProperty("status", Integer.parseInt(status));
            return ok(true);
        });

        // The workbench's entry check: a product on the shelf, and open times from today on (the calendar's).
        backend.route("counselor/doctor/v1/work-bench/popup-config/*", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (!r.path.split("/")[5].equals(r.user.doctorId)) return fail("403", "无权查看该咨询师");
            JsonObject config = new JsonObject();
            config.addProperty("hasProducts", goods.products.values().stream().anyMatch(p ->
                    p.get("doctorId").getAsString().equals(r.user.doctorId) && p.get("status").getAsInt() == 1));
            config.addProperty("hasSchedule", CalendarRoutes.of(backend).doctor(r.user).openTimes
                    .tailMap(LocalDate.now()).values().stream().anyMatch(times -> !times.isEmpty()));
            return ok(config);
        });

        // Confide goods and their package / text switches
        backend.route("auth/listen/product/list", r -> r.user == null ? fail("401", EXPIRED) : ok(seed.getAsJsonObject("confide").get("bundle")));
        backend.route("auth/listen/listen-listeners/package-switch/info", r -> r.user == null ? fail("401", EXPIRED) : ok(goods.switchesOf(r.user)));
        backend.route("auth/listen/listen-listeners/package-switch/change", r -> goods.toggle(r, "status", "timeout"));
        backend.route("auth/listen/listen-listeners/word-switch/change", r -> goods.toggle(r, "wordServiceSwitch", "wordServiceTimeout"));

        // Dispatched orders
        backend.route("counselor/order/selectSendOrderReason", r -> r.user == null ? fail("401", EXPIRED) : ok(seed.get("reasons")));
        backend.route("counselor/order/getDoctorSendOrderDetail", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            JsonObject o = goods.orders.get(String.valueOf(r.get("id")));
            if (o == null || !o.get("doctorId").getAsString().equals(r.user.doctorId)) return fail("404", "订单不存在");
            if (o.has("operation")) return fail("400", "该订单已处理");
            JsonObject detail = o.deepCopy();
            detail.addProperty("orderReceivingStatus", 0);
            return ok(detail);
        });
        backend.route("counselor/order/sendOrderOperation", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            JsonObject o = goods.orders.get(String.valueOf(r.get("id")));
            if (o == null || !o.get("doctorId").getAsString().equals(r.user.doctorId)
                    || !o.get("standardOrderId").getAsString().equals(r.get("orderId"))) return fail("404", "订单不存在");
            if (o.has("operation")) return fail("400", "该订单已处理");
            String operation = r.get("operation");
            if ("2".equals(operation)) {
                boolean known = false;
                for (JsonElement reason : seed.getAsJsonArray("reasons")) {
                    known |= reason.getAsJsonObject().get("id").getAsString().equals(r.get("reason"));
                }
                if (!known) return fail("400", "请选择拒单原因");
            } else if (!"1".equals(operation)) {
                return fail("400", "参数错误");
            }
            o.addProperty("operation", operation);
            o.addProperty("reason", r.get("reason"));
            o.addProperty("remark", r.get("remark"));
            return ok(true);
        });
    }

    /** The caller must be signed in and the path's doctor must be the caller. */
    private Object doctorCheck(BackendServer.Request r) {
        if (r.user == null) return fail("401", EXPIRED);
        return r.path.split("/")[2].equals(r.user.doctorId) ? null : fail("403", "无权操作该咨询师的商品");
    }

    private JsonObject own(BackendServer.Request r, String id) {
        JsonObject p = id.matches("\\d+") ? products.get(Long.parseLong(id)) : null;
        return p != null && p.get("doctorId").getAsString().equals(r.user.doctorId) ? p : null;
    }

    /** A second-level category is allowed when it or its first level is one of the counsellor's specialties. */
    private boolean permitted(String doctorId, int cateId) {
        JsonArray mine = seed.getAsJsonObject("specialties").getAsJsonArray(doctorId);
        if (mine == null) return false;
        for (JsonElement first : seed.getAsJsonArray("categories")) {
            if (!mine.contains(first.getAsJsonObject().get("id"))) continue;
            if (first.getAsJsonObject().get("id").getAsInt() == cateId) return true;
            for (JsonElement second : first.getAsJsonObject().getAsJsonArray("children")) {
                if (second.getAsJsonObject().get("id").getAsInt() == cateId) return true;
            }
        }
        return false;
    }

    private String cateName(int cateId) {
        for (JsonElement first : seed.getAsJsonArray("categories")) {
            for (JsonElement second : first.getAsJsonObject().getAsJsonArray("children")) {
                JsonObject c = second.getAsJsonObject();
                if (c.get("id").getAsInt() == cateId) return first.getAsJsonObject().get("name").getAsString() + "-" + c.get("name").getAsString();
            }
        }
        return "";
    }

    /** Creates (p null) or updates a product from the app's fields, refusing what the publishing rules refuse. */
    private Object save(BackendServer.Request r, JsonObject p) {
        if (r.json == null) return fail("400", "参数错误");
        JsonObject next = p == null ? new JsonObject() : p.deepCopy();
        for (Map.Entry<String, JsonElement> e : r.json.entrySet()) next.add(e.getKey(), e.getValue());
        if (!next.has("name") || next.get("name").isJsonNull() || next.get("name").getAsString().trim().isEmpty()) return fail("400", "请输入标题");
        if (!next.has("specs") || !next.get("specs").isJsonArray() || next.getAsJsonArray("specs").size() == 0) return fail("400", "请完善信息");
        if (!next.has("cateId") || !permitted(r.user.doctorId, next.get("cateId").getAsInt())) return fail("200001", "所选类目与擅长方向不一致");
        JsonObject range = seed.getAsJsonObject("priceRange");
        for (JsonElement spec : next.getAsJsonArray("specs")) {
            double price = spec.getAsJsonObject().get("price").getAsDouble();
            if (price < range.get("min").getAsDouble() || price > range.get("max").getAsDouble()) {
                JsonObject rule = new JsonObject();
                rule.addProperty("name", "价格规则");
                rule.addProperty("content", range.get("rule").getAsString());
                return fail("30000", rule.toString());
            }
        }
        long id = p == null ? ids.incrementAndGet() : p.get("id").getAsLong();
        next.addProperty("id", id);
        next.addProperty("doctorId", r.user.doctorId);
        if (!next.has("status")) next.addProperty("status", 0);
        if (next.get("status").getAsInt() == 1) next.addProperty("published", true);
        products.put(id, next);
        return p == null ? ok(id) : ok(String.valueOf(id));
    }

    /** The product as the edit screen reads it (GoodDetailBean). */
    private JsonObject detail(JsonObject p) {
        JsonObject d = p.deepCopy();
        d.addProperty("cateName", cateName(p.get("cateId").getAsInt()));
        d.addProperty("allowUpdateCate", !p.has("published") && p.get("status").getAsInt() == 0);
        boolean review = seed.getAsJsonObject("config").get("auditSwitch").getAsInt() == 1 && p.get("status").getAsInt() == 1;
        d.addProperty("auditStatus", review ? 0 : 1);
        d.addProperty("auditStatusStr", review ? "审核中" : "审核通过");
        d.addProperty("auditReason", "");
        JsonArray dictionaries = new JsonArray();
        JsonElement dictIds = p.get("attrDictionaryIds");
        List<String> chosen = List.of(dictIds == null || dictIds.isJsonNull() ? new String[0] : dictIds.getAsString().split(","));
        for (JsonElement attr : seed.getAsJsonArray("attrs")) {
            for (JsonElement dict : attr.getAsJsonObject().getAsJsonArray("attrDictionarys")) {
                if (chosen.contains(dict.getAsJsonObject().get("id").getAsString())) dictionaries.add(dict);
            }
        }
        d.add("attrDictionarys", dictionaries);
        return d;
    }

    /** The counsellor's products, newest first, as the goods list shows them. */
    public List<JsonObject> list(String doctorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : products.values()) if (p.get("doctorId").getAsString().equals(doctorId)) list.add(detail(p));
        list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return list;
    }

    public JsonObject switchesOf(State.User user) {
        return switches.computeIfAbsent(user.uid, uid -> seed.getAsJsonObject("confide").getAsJsonObject("switches").deepCopy());
    }

    /** Turns a confide switch on or off; one opened less than its timeout in days ago can't be closed yet. */
    private Object toggle(BackendServer.Request r, String key, String timeoutKey) {
        if (r.user == null) return fail("401", EXPIRED);
        String status = r.get("status");
        if (!"0".equals(status) && !"1".equals(status)) return fail("400", "参数错误");
        JsonObject s = switchesOf(r.user);
        int days = s.get(timeoutKey).getAsInt();
        if ("0".equals(status) && s.has(key + "OpenedAt") && System.currentTimeMillis() < s.get(key + "OpenedAt").getAsLong() + days * DAY) {
            return fail("400", "开启后需满" + days + "天才能关闭");
        }
        if ("1".equals(status) && s.get(key).getAsInt() != 1) s.addProperty(key + "OpenedAt", System.currentTimeMillis());
        s.addProperty(key, Integer.parseInt(status));
        return ok(true);
    }
}
