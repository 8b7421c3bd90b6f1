// Stand-in for the app's HTTP backend: the calendar part's paths (the schedule with its statistics, the
// appointments and what the counsellor does with them, the open booking times, the special agreements,
// and the reverse geocoding the location helper asks for), kept per counsellor in memory and seeded from
// calendar.json (days there are offsets from today).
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
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

/**
 * Keeps each counsellor's calendar in memory and answers the calendar routes from it. register
 * reads calendar.json beside the backend's seed file, stores one instance per BackendServer in a
 * shared map (found again with of) and installs the routes; doctor builds a counsellor's Doctor on
 * first use, filling the seeded counsellor from the file and giving any other counsellor copies of
 * the agreement groups with the last group emptied. Handlers that change one appointment go
 * through update, which checks the login, finds the service by its id and applies the change while
 * holding this object's lock. doctor and the scan in dueReminder take that same lock. One counter
 * starting at 95000 gives ids to new appointments and new agreements alike, and times are kept as
 * epoch milliseconds in the system zone, while replies carry seconds or formatted text.
 */
public final class CalendarRoutes {
    private static final Map<BackendServer, CalendarRoutes> ALL = new ConcurrentHashMap<>();
    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** One appointment (a session of an order). Times are epoch milliseconds. */
    public static final class Service {
        public String serviceId;
        public String orderId;
        public long start;
        public long end;
        public int status;          // 1 to confirm, 2 to serve, 99 in service, 3 done, 5 cancelled
        public int currentNum;
        public int serviceType;
        public String serviceTypeStr;
        public long startedAt;
        public long endedAt;
        public String reason = "";  // why it was cancelled or ended early
        public int commentStatus;   // 0 not evaluated
        public int evaluationAlerts;
    }

    /** A counsellor's calendar. */
    public static final class Doctor {
        public final List<Service> services = new ArrayList<>();
        public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
        /** day → open periods as "HH:mm--HH:mm", in order. */
        public final TreeMap<LocalDate, List<String>> openTimes = new TreeMap<>();
        public final List<JsonObject> promiseGroups = new ArrayList<>();
    }

    private final BackendServer backend;
    private final JsonObject seed;
    private final AtomicInteger ids = new AtomicInteger(95000);
    public final Map<Integer, Doctor> doctors = new ConcurrentHashMap<>();

    private CalendarRoutes(BackendServer backend, JsonObject seed) {
        this.backend = backend;
        this.seed = seed;
    }

    /** The calendar state of a running backend. */
    public static CalendarRoutes of(BackendServer backend) {
        return ALL.get(backend);
    }

    static void register(BackendServer backend) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(BackendServer.seedFile().resolveSibling("calendar.json"),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CalendarRoutes calendar = new CalendarRoutes(backend, seed);
        ALL.put(backend, calendar);
        calendar.routes();
    }

    /**
     * The counsellor's calendar; the seeded one is filled from calendar.json on first use. Any other counsellor
     * starts with no appointments, orders or open times, and with the platform's agreements but none of their own
     * (the last group).
     */
    public synchronized Doctor doctor(State.User user) {
        return doctors.computeIfAbsent(user.uid, uid -> {
            Doctor d = new Doctor();
            if (uid != seed.get("doctorUid").getAsInt()) {
                for (JsonElement e : seed.getAsJsonArray("promises")) d.promiseGroups.add(e.getAsJsonObject().deepCopy());
                d.promiseGroups.get(d.promiseGroups.size() - 1).add("promiseList", new JsonArray());
                return d;
            }
            LocalDate today = LocalDate.now();
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                d.orders.put(o.get("id").getAsString(), o);
            }
            for (JsonElement e : seed.getAsJsonArray("services")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject order = d.orders.get(o.get("orderId").getAsString());
                LocalDateTime start = today.plusDays(o.get("dayOffset").getAsInt()).atTime(LocalTime.parse(o.get("start").getAsString()));
                Service s = newService(order, start);
                s.serviceId = o.get("serviceId").getAsString();
                s.status = o.get("status").getAsInt();
                s.currentNum = o.get("currentNum").getAsInt();
                if (s.status == 3) {
                    s.startedAt = s.start;
                    s.endedAt = s.end;
                }
                d.services.add(s);
            }
            for (JsonElement e : seed.getAsJsonArray("openTimes")) {
                JsonObject o = e.getAsJsonObject();
                List<String> times = new ArrayList<>();
                for (JsonElement t : o.getAsJsonArray("times")) times.add(t.getAsString());
                d.openTimes.put(today.plusDays(o.get("dayOffset").getAsInt()), times);
            }
            for (JsonElement e : seed.getAsJsonArray("promises")) d.promiseGroups.add(e.getAsJsonObject().deepCopy());
            return d;
        });
    }

    private Service newService(JsonObject order, LocalDateTime start) {
        Service s = new Service();
        s.serviceId = String.valueOf(ids.incrementAndGet());
        s.orderId = order.get("id").getAsString();
        s.start = millis(start);
        s.end = millis(start.plusMinutes(order.get("stepLength").getAsInt()));
        s.serviceType = order.get("serviceType").getAsInt();
        s.serviceTypeStr = methodName(s.serviceType);
        return s;
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    private String methodName(int id) {
        for (JsonElement e : seed.getAsJsonArray("serviceMethods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("optionValue").getAsString();
        }
        return null;
    }

    /** Parses "yyyy-M-d" (zero padding optional); null when it is no date. */
    static LocalDate day(String text) {
        if (text == null) return null;
        try {
            String[] p = text.trim().split(" ")[0].split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private Service service(Doctor d, String serviceId) {
        for (Service s : d.services) if (s.serviceId.equals(serviceId)) return s;
        return null;
    }

    private boolean active(Service s) {
        return s.status == 1 || s.status == 2 || s.status == 99;
    }

    /** The app's ServiceOrder; the store distance is measured from mapCoordinate ("longitude,latitude"). */
    private JsonObject serviceJson(Doctor d, Service s, String mapCoordinate) {
        JsonObject order = d.orders.get(s.orderId);
        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("uid", Long.parseLong(order.get("uid").getAsString()));
        o.addProperty("userName", order.get("nickName").getAsString());
        o.addProperty("productName", order.get("productName").getAsString());
        o.addProperty("currentNum", String.valueOf(s.currentNum));
        o.addProperty("sumNum", order.get("sumPitchNum").getAsString());
        long served = s.startedAt == 0 ? 0 : ((s.endedAt == 0 ? now : s.endedAt) - s.startedAt) / 1000;
        int appointed = (int) ((s.end - s.start) / 60_000);
        o.addProperty("serviceDuration", served);
        o.addProperty("appointmentDuration", appointed);
        o.addProperty("serviceTypeStr", s.serviceTypeStr);
        o.addProperty("serviceType", s.serviceType);
        o.addProperty("serviceStatus", s.status);
        o.addProperty("orderId", s.orderId);
        o.addProperty("serviceId", s.serviceId);
        o.addProperty("orderType", 1);
        o.addProperty("date", time(s.start).toLocalDate().format(DAY));
        o.addProperty("startTimeStr", time(s.start).toLocalTime().toString());
        o.addProperty("endTimeStr", time(s.end).toLocalTime().toString());
        String store = order.get("storeAddress").getAsString();
        o.addProperty("isStoreRoomRecord", !store.isEmpty());
        o.addProperty("storeAddress", store);
        o.addProperty("storeRoomName", order.get("storeRoomName").getAsString());
        o.addProperty("storeDistanceStr", store.isEmpty() ? "" : distance(mapCoordinate, order.get("storeMapCoordinate").getAsString()));
        o.addProperty("startTimestamp", s.start / 1000);
        o.addProperty("endTimestamp", s.end / 1000);
        o.addProperty("serviceRemainingTime", s.status == 99 ? Math.max(0, appointed * 60L - served) : 0);
        o.addProperty("storeMapCoordinate", order.get("storeMapCoordinate").getAsString());
        JsonObject buttons = new JsonObject();
        buttons.addProperty("serviceId", Long.parseLong(s.serviceId));
        JsonArray list = new JsonArray();
        if (s.status == 3) {
            JsonObject b = new JsonObject();
            b.addProperty("buttonType", 1);
            b.addProperty("buttonText", "填写咨询报告");
            b.addProperty("buttonUrl", backend.baseUrl() + "wb/consult-report?serviceId=" + s.serviceId);
            list.add(b);
        }
        buttons.add("buttonList", list);
        o.add("reportStatusButtonList", buttons);
        o.addProperty("commentStatus", s.commentStatus);
        o.addProperty("isAllowDoctorCancelService", s.status == 1 || s.status == 2);
        return o;
    }

    /** "1.2km" or "800m" between two "longitude,latitude" points; "" when the first is unknown. */
    static String distance(String from, String to) {
        try {
            String[] a = from.split(","), b = to.split(",");
            double lon1 = Math.toRadians(Double.parseDouble(a[0])), lat1 = Math.toRadians(Double.parseDouble(a[1]));
            double lon2 = Math.toRadians(Double.parseDouble(b[0])), lat2 = Math.toRadians(Double.parseDouble(b[1]));
            if (lat1 == 0 && lon1 == 0) return "";
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
            double meters = 2 * 6371000 * Math.asin(Math.sqrt(h));
            return meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000);
        } catch (RuntimeException e) {
            return "";
        }
    }

    private JsonObject statistics(Doctor d) {
        LocalDate today = LocalDate.now();
        int unConfirmed = 0, todayToServe = 0, reports = 0, unfinished = 0, toBook = 0;
        java.util.Set<String> inService = new java.util.HashSet<>();
        for (Service s : d.services) {
            if (s.status == 1) unConfirmed++;
            if (s.status == 2 && time(s.start).toLocalDate().equals(today)) todayToServe++;
            if (s.status == 3) reports++;
            if (s.status == 2 || s.status == 99) unfinished++;
            if (s.status == 99) inService.add(d.orders.get(s.orderId).get("uid").getAsString());
        }
        for (JsonObject o : d.orders.values()) if (o.get("remainPitchNum").getAsInt() > 0) toBook++;
        JsonObject st = new JsonObject();
        st.addProperty("unConfirmed", String.valueOf(unConfirmed));
        st.addProperty("noAppointmentTime", String.valueOf(toBook));
        st.addProperty("unAdvisoryTime", String.valueOf(todayToServe));
        st.addProperty("unSubmitReport", String.valueOf(reports));
        st.addProperty("unRefundAudit", "0");
        st.addProperty("unReportedAmount", "0.00");
        st.addProperty("unFinishedService", String.valueOf(unfinished));
        st.addProperty("inProgressUser", String.valueOf(inService.size()));
        st.addProperty("payAmount", "0.00");
        st.addProperty("visitorCount", "0");
        st.addProperty("chatUserCount", "0");
        st.addProperty("payUserCount", "0");
        st.addProperty("unAdvisoryTimeByStore", "0");
        return st;
    }

    /** Hours of open time still ahead, today included. */
    private int remainHours(Doctor d) {
        int minutes = 0;
        for (Map.Entry<LocalDate, List<String>> e : d.openTimes.tailMap(LocalDate.now()).entrySet()) {
            for (String t : e.getValue()) minutes += minutes(t.split("--")[1]) - minutes(t.split("--")[0]);
        }
        return minutes / 60;
    }

    private void routes() {
        backend.route("consult/doctors/*/calendar-schedules", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (!r.user.doctorId.equals(r.path.split("/")[2])) return fail("403", "无权查看该日程");
            LocalDate from = day(r.get("startDate")), to = day(r.get("endDate"));
            if (from == null || to == null || to.isBefore(from)) return fail("400", "日期参数错误");
            Doctor d = doctor(r.user);
            LocalDate today = LocalDate.now();
            JsonArray schedules = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonObject s = new JsonObject();
                s.addProperty("date", day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth());
                s.addProperty("weekDay", WEEK[day.getDayOfWeek().getValue() - 1]);
                s.addProperty("dateState", day.isBefore(today) ? 0 : day.equals(today) ? 1 : 2);
                JsonArray open = new JsonArray();
                for (String t : d.openTimes.getOrDefault(day, new ArrayList<>())) {
                    JsonObject line = new JsonObject();
                    line.addProperty("startTimestamp", millis(day.atTime(LocalTime.parse(t.split("--")[0]))) / 1000);
                    String end = t.split("--")[1];
                    line.addProperty("endTimestamp", millis(end.equals("24:00") ? day.plusDays(1).atStartOfDay() : day.atTime(LocalTime.parse(end))) / 1000);
                    open.add(line);
                }
                JsonArray orders = new JsonArray();
                boolean toConfirm = false, toServe = false;
                for (Service sv : d.services) {
                    if (!time(sv.start).toLocalDate().equals(day)) continue;
                    orders.add(serviceJson(d, sv, ""));
                    toConfirm |= sv.status == 1;
                    toServe |= sv.status == 2;
                }
                s.addProperty("unAdvisoryStatus", toServe);
                s.addProperty("unConfirmedStatus", toConfirm);
                s.add("openTimelines", open);
                s.add("serviceOrders", orders);
                schedules.add(s);
            }
            JsonObject data = new JsonObject();
            data.add("calendarStatistics", statistics(d));
            data.add("schedules", schedules);
            data.addProperty("remainAvailableTime", remainHours(d));
            return ok(data);
        });
        backend.route("consult/doctors/*/calendar-schedules/service-orders/detail", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Doctor d = doctor(r.user);
            Service s = service(d, r.get("serviceId"));
            return s == null ? fail("404", "服务单不存在") : ok(serviceJson(d, s, String.valueOf(r.get("mapCoordinate"))));
        });
        backend.route("consult/consult/schedule-confirm", r -> update(r, r.get("serviceId"), (d, s) -> {
            if (s.status != 1) return fail("400", "该预约无需确认");
            s.status = 2;
            return ok(null);
        }));
        backend.route("consult/doctors/orders/*/services/start", r -> update(r, r.get("standardOrderServiceId"), (d, s) -> {
            if (s.status != 2) return fail("400", "当前状态不能开始服务");
            s.status = 99;
            s.startedAt = System.currentTimeMillis();
            return ok(null);
        }));
        backend.route("consult/doctors/orders/*/services/end", r -> update(r, r.get("id"), (d, s) -> {
            if (s.status != 99 && s.status != 2) return fail("400", "当前状态不能结束服务");
            long served = s.startedAt == 0 ? 0 : (System.currentTimeMillis() - s.startedAt) / 1000;
            String reason = r.get("reason");
            if (served < (s.end - s.start) / 1000 * 0.83 && (reason == null || reason.trim().isEmpty())) {
                return fail("400", "请填写提前结束的原因");
            }
            s.status = 3;
            s.endedAt = System.currentTimeMillis();
            if (s.startedAt == 0) s.startedAt = s.endedAt;
            s.reason = reason == null ? "" : reason;
            return ok(null);
        }));
        backend.route("consult/doctors/orders/*/services/cancel", r -> update(r, r.get("id"), (d, s) -> {
            String reason = r.get("reason");
            if (reason == null || reason.trim().isEmpty()) return fail("400", "请填写取消原因");
            if (s.status != 1 && s.status != 2) return fail("400", "当前状态不能取消");
            s.status = 5;
            s.reason = reason;
            JsonObject order = d.orders.get(s.orderId);
            order.addProperty("remainPitchNum", order.get("remainPitchNum").getAsInt() + 1);
            return ok(null);
        }));
        backend.route("consult/doctors/orders/*/services/alert-evaluate", r -> update(r, r.get("id"), (d, s) -> {
            if (s.status != 3 && s.status != 4 || s.commentStatus != 0) return fail("400", "该服务无需提醒评价");
            if (s.evaluationAlerts > 0) return fail("400", "已提醒过来访者评价");
            s.evaluationAlerts++;
            return ok(null);
        }));
        backend.route("consult/doctors/orders/*/services/attr-dictionary", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (!doctor(r.user).orders.containsKey(r.path.split("/")[3])) return fail("404", "订单不存在");
            return ok(seed.get("serviceMethods"));
        });
        backend.route("consult/doctors/service-orders/updateServiceMode", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Doctor d = doctor(r.user);
            if (!d.orders.containsKey(String.valueOf(r.get("orderId")))) return fail("404", "订单不存在");
            String name = r.get("id") == null ? null : methodName(Integer.parseInt(r.get("id")));
            if (name == null || !name.equals(r.get("type"))) return fail("400", "不支持的咨询方式");
            for (Service s : d.services) {
                if (s.orderId.equals(r.get("orderId")) && active(s)) {
                    s.serviceType = Integer.parseInt(r.get("id"));
                    s.serviceTypeStr = name;
                }
            }
            d.orders.get(r.get("orderId")).addProperty("serviceType", Integer.parseInt(r.get("id")));
            return ok(null);
        });
        backend.route("consult/consult/get-schedule-modify-id", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            // No reschedule request is pending for any service: the app then opens the appoint page.
            return service(doctor(r.user), r.get("relationId")) == null ? fail("404", "服务单不存在") : ok(0);
        });
        backend.route("consult/doctors/orders/query", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Doctor d = doctor(r.user);
            String key = r.get("searchKey") == null ? "" : r.get("searchKey").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : d.orders.values()) {
                if (o.get("remainPitchNum").getAsInt() <= 0) continue;
                if (!key.isEmpty() && !o.get("id").getAsString().contains(key) && !o.get("nickName").getAsString().contains(key)) continue;
                JsonObject bean = o.deepCopy();
                int booked = o.get("sumPitchNum").getAsInt() - o.get("remainPitchNum").getAsInt();
                bean.addProperty("sumTime", o.get("sumPitchNum").getAsInt() * o.get("stepLength").getAsLong());
                bean.addProperty("remainTime", o.get("remainPitchNum").getAsInt() * o.get("stepLength").getAsLong());
                bean.addProperty("serviceTypeName", methodName(o.get("serviceType").getAsInt()));
                bean.addProperty("booked", booked);
                found.add(bean);
            }
            found.sort((a, b) -> a.get("id").getAsString().compareTo(b.get("id").getAsString()));
            // Pages count from 0, as the order picker asks for them.
            int page = r.get("page") == null ? 0 : Integer.parseInt(r.get("page"));
            int size = r.get("pageSize") == null ? 10 : Integer.parseInt(r.get("pageSize"));
            JsonObject data = new JsonObject();
            data.add("list", BackendServer.GSON.toJsonTree(found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size))));
            data.addProperty("total", found.size());
            return ok(data);
        });
        backend.route("consult/doctors/orders/*/services/booking-time", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Doctor d = doctor(r.user);
            JsonObject order = d.orders.get(r.path.split("/")[3]);
            if (order == null) return fail("404", "订单不存在");
            if (order.get("remainPitchNum").getAsInt() <= 0) return fail("400", "该订单已无可预约次数");
            LocalDateTime start, end;
            try {
                start = LocalDateTime.parse(r.get("startTime").replace(' ', 'T'));
                end = LocalDateTime.parse(r.get("endTime").replace(' ', 'T'));
            } catch (RuntimeException e) {
                return fail("400", "预约时间格式错误");
            }
            if (!start.isAfter(LocalDateTime.now())) return fail("400", "预约时间需晚于当前时间");
            for (Service s : d.services) {
                if (active(s) && s.start < millis(end) && s.end > millis(start)) return fail("400", "该时间段已有预约");
            }
            Service s = newService(order, start);
            s.end = millis(end);
            s.status = 2;
            s.currentNum = order.get("sumPitchNum").getAsInt() - order.get("remainPitchNum").getAsInt() + 1;
            order.addProperty("remainPitchNum", order.get("remainPitchNum").getAsInt() - 1);
            d.services.add(s);
            return ok(null);
        });

        // Open booking times.
        backend.route("counselor/schedule/date-list", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            JsonArray days = new JsonArray();
            for (Map.Entry<LocalDate, List<String>> e : doctor(r.user).openTimes.tailMap(LocalDate.now()).entrySet()) {
                if (e.getValue().isEmpty()) continue;
                JsonObject day = new JsonObject();
                day.addProperty("day", e.getKey().format(DAY));
                day.addProperty("type", 1);
                days.add(day);
            }
            return ok(days);
        });
        backend.route("counselor/schedule/select-appointed-day", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            LocalDate day = day(r.get("day"));
            if (day == null) return fail("400", "日期参数错误");
            JsonArray times = new JsonArray();
            for (String t : doctor(r.user).openTimes.getOrDefault(day, new ArrayList<>())) {
                JsonObject time = new JsonObject();
                time.addProperty("time", t);
                times.add(time);
            }
            JsonObject period = new JsonObject();
            period.addProperty("startDay", day.format(DAY));
            period.addProperty("endDay", day.format(DAY));
            period.add("times", times);
            JsonArray data = new JsonArray();
            data.add(period);
            return ok(data);
        });
        backend.route("api/counselor/schedule/batch-add", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            JsonObject period = r.json == null ? null : r.json.getAsJsonObject("period");
            if (period == null || period.size() == 0) return fail("400", "请设置可约时间");
            List<String> times = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : new TreeMap<>(period.asMap()).entrySet()) {
                String start = e.getKey().substring(0, 5), end = e.getValue().getAsString().substring(0, 5);
                if (minutes(end) - minutes(start) < 60) return fail("400", "时间区间小于60分钟，无法设置");
                times.add(start + "--" + end);
            }
            JsonArray ranges = r.json.getAsJsonArray("dayPeriods");
            if (ranges == null || ranges.size() == 0) return fail("400", "请设置(开始日期)");
            LocalDate last = LocalDate.now().plusDays(seed.get("maxDays").getAsInt() - 1);
            List<LocalDate> days = new ArrayList<>();
            for (JsonElement e : ranges) {
                LocalDate from = day(e.getAsJsonObject().get("startDay").getAsString());
                LocalDate to = day(e.getAsJsonObject().get("endDay").getAsString());
                if (from == null || to == null) return fail("400", "日期参数错误");
                if (to.isBefore(from)) return fail("400", "结束日期必须晚于开始日期");
                if (from.isBefore(LocalDate.now())) return fail("400", "不能设置今天之前的日期");
                if (to.isAfter(last)) return fail("400", "超出日期选择范围");
                for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) days.add(day);
            }
            Doctor d = doctor(r.user);
            boolean cover = r.json.has("isCoverHistoryTime") && r.json.get("isCoverHistoryTime").getAsBoolean();
            for (LocalDate day : days) {
                List<String> now = cover ? new ArrayList<>() : new ArrayList<>(d.openTimes.getOrDefault(day, new ArrayList<>()));
                for (String t : times) if (!now.contains(t)) now.add(t);
                now.sort(null);
                d.openTimes.put(day, now);
            }
            return ok(true);
        });
        backend.route("api/counselor/schedule/setting", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            if (!"2".equals(r.get("status"))) return fail("400", "参数错误");
            LocalDate from = day(r.get("startTime"));
            String endText = r.get("endTime");
            LocalDate to = endText == null || endText.isEmpty() ? LocalDate.MAX : day(endText);
            if (from == null || to == null || to.isBefore(from)) return fail("400", "日期参数错误");
            if (from.isBefore(LocalDate.now())) return fail("400", "不能关闭今天之前的时间");
            Doctor d = doctor(r.user);
            d.openTimes.subMap(from, true, to, true).clear();
            return ok(true);
        });

        // Special agreements.
        backend.route("counselor/doctor/v1/promise/query", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Doctor d = doctor(r.user);
            JsonArray groups = new JsonArray();
            for (int i = 0; i < d.promiseGroups.size(); i++) {
                JsonObject g = d.promiseGroups.get(i).deepCopy();
                for (JsonElement p : g.getAsJsonArray("promiseList")) p.getAsJsonObject().addProperty("doctorId", Long.parseLong(r.user.doctorId));
                g.addProperty("isShowAddBtn", i == d.promiseGroups.size() - 1
                        && g.getAsJsonArray("promiseList").size() < seed.get("maxCustomPromises").getAsInt());
                groups.add(g);
            }
            return ok(groups);
        });
        backend.route("counselor/doctor/v1/promise/modify", r -> {
            if (r.user == null) return fail("401", EXPIRED);
            Doctor d = doctor(r.user);
            String subject = r.get("subject"), desc = r.get("promiseDesc");
            if (desc != null && desc.length() > 300) return fail("400", "约定内容不能超过300字");
            if (r.get("id") == null) {
                if (subject == null || subject.trim().isEmpty()) return fail("400", "请输入约定标题");
                if (desc == null || desc.trim().isEmpty()) return fail("400", "请输入约定内容");
                JsonArray custom = d.promiseGroups.get(d.promiseGroups.size() - 1).getAsJsonArray("promiseList");
                if (custom.size() >= seed.get("maxCustomPromises").getAsInt()) return fail("400", "约定数量已达上限");
                // A new agreement takes the fields of the counsellor's own kind, as the seeded one has them.
                JsonArray groups = seed.getAsJsonArray("promises");
                JsonArray kind = custom.size() > 0 ? custom : groups.get(groups.size() - 1).getAsJsonObject().getAsJsonArray("promiseList");
                JsonObject p = kind.get(0).getAsJsonObject().deepCopy();
                p.addProperty("id", ids.incrementAndGet());
                p.addProperty("subject", subject);
                p.addProperty("promiseDesc", desc);
                p.addProperty("isSwitch", 1);
                custom.add(p);
                return ok("");
            }
            for (JsonObject g : d.promiseGroups) {
                JsonArray list = g.getAsJsonArray("promiseList");
                for (int i = 0; i < list.size(); i++) {
                    JsonObject p = list.get(i).getAsJsonObject();
                    if (!p.get("id").getAsString().equals(r.get("id"))) continue;
                    if ("1".equals(r.get("isDelete"))) {
                        if (p.get("promiseCanDel").getAsInt() != 1) return fail("400", "该约定不可删除");
                        list.remove(i);
                        return ok("");
                    }
                    if (r.get("isSwitch") != null) {
                        if (p.get("isHasSwitch").getAsInt() != 1) return fail("400", "该约定不可停用");
                        p.addProperty("isSwitch", Integer.parseInt(r.get("isSwitch")));
                    }
                    if (r.get("durationId") != null) {
                        if (p.get("durationCanEdit").getAsInt() != 1) return fail("400", "平台规则不支持更改");
                        JsonObject chosen = null;
                        for (JsonElement e : p.getAsJsonArray("durationList")) {
                            if (e.getAsJsonObject().get("durationId").getAsString().equals(r.get("durationId"))) chosen = e.getAsJsonObject();
                        }
                        if (chosen == null) return fail("400", "不支持的预约时长");
                        JsonObject dto = p.getAsJsonObject("durationDto");
                        dto.addProperty("durationId", chosen.get("durationId").getAsLong());
                        dto.addProperty("durationText", chosen.get("durationText").getAsString());
                    }
                    if (subject != null && !subject.equals(p.get("subject").getAsString())) {
                        if (p.get("subjectCanEdit").getAsInt() != 1) return fail("400", "此标题不支持编辑");
                        if (subject.trim().isEmpty()) return fail("400", "请输入约定标题");
                        p.addProperty("subject", subject);
                    }
                    if (desc != null && !desc.equals(p.get("promiseDesc").getAsString())) {
                        if (p.get("descCanEdit").getAsInt() != 1) return fail("400", "此内容不支持编辑");
                        p.addProperty("promiseDesc", desc);
                    }
                    return ok("");
                }
            }
            return fail("404", "约定不存在");
        });

        // Reverse geocoding (the map service's reply, not the app's envelope): the nearest known district.
        backend.route("geocoder", r -> {
            JsonObject reply = new JsonObject();
            double lat, lon;
            try {
                JsonObject post = JsonParser.parseString(r.get("postStr")).getAsJsonObject();
                lat = post.get("lat").getAsDouble();
                lon = post.get("lon").getAsDouble();
            } catch (RuntimeException e) {
                reply.addProperty("msg", "postStr参数错误");
                reply.addProperty("status", "1");
                return reply;
            }
            // Unlike a real reverse geocoder, which looks up the point itself, this stub returns
            // the seeded city with the smallest plain difference in degrees of latitude and
            // longitude. Any point therefore maps to some seeded district, however far away it is,
            // and the poi and road fields stay empty with zero distances.
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonElement e : seed.getAsJsonArray("cities")) {
                JsonObject c = e.getAsJsonObject();
                double dist = Math.hypot(c.get("lat").getAsDouble() - lat, c.get("lon").getAsDouble() - lon);
                if (dist < bestDistance) {
                    bestDistance = dist;
                    best = c;
                }
            }
            JsonObject component = new JsonObject();
            for (String key : new String[]{"province", "province_code", "city", "city_code", "county", "county_code"}) {
                component.add(key, best.get(key));
            }
            component.addProperty("nation", "中国");
            component.addProperty("address", best.get("county").getAsString());
            component.addProperty("address_distance", 0);
            component.addProperty("address_position", "");
            component.addProperty("poi", "");
            component.addProperty("poi_distance", 0);
            component.addProperty("poi_position", "");
            component.addProperty("road", "");
            component.addProperty("road_distance", 0);
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lon", lon);
            JsonObject result = new JsonObject();
            result.add("addressComponent", component);
            result.addProperty("formatted_address", best.get("city").getAsString() + best.get("county").getAsString());
            result.add("location", location);
            reply.add("result", result);
            reply.addProperty("msg", "ok");
            reply.addProperty("status", "0");
            return reply;
        });
    }

    /** The short consult-type names the reminder shows, by serviceType (1 face to face, 2 voice, 3 video, 4 text). */
    private static final String[] REMIND_TYPES = {"当面", "电话", "视频", "文字"};

    /**
     * The home screen's reminder: the counsellor's earliest confirmed appointment starting within 15 minutes
     * (or begun and not yet over) that was not started; null when none is due.
     */
    public JsonObject dueReminder(State.User user) {
        Doctor d = doctor(user);
        long now = System.currentTimeMillis();
        Service due = null;
        synchronized (this) {
            for (Service s : d.services) {
                if (s.status == 2 && s.start - 15 * 60_000 <= now && now < s.end && (due == null || s.start < due.start)) due = s;
            }
        }
        if (due == null) return null;
        JsonObject order = d.orders.get(due.orderId);
        LocalDateTime start = time(due.start), end = time(due.end);
        DateTimeFormatter full = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), minute = DateTimeFormatter.ofPattern("HH:mm"),
                date = DateTimeFormatter.ofPattern("M月d日");
        JsonObject o = new JsonObject();
        o.addProperty("appointmentTime", (int) ((due.end - due.start) / 60_000));
        o.addProperty("id", due.orderId);
        o.addProperty("nickName", order.get("nickName").getAsString());
        o.addProperty("remarkName", order.get("remarkName").getAsString());
        o.addProperty("serviceStartTime", start.format(full));
        o.addProperty("serviceEndTime", end.format(full));
        o.addProperty("serviceId", due.serviceId);
        o.addProperty("serviceTypeName", REMIND_TYPES[due.serviceType - 1]);
        o.addProperty("uid", Integer.parseInt(order.get("uid").getAsString()));
        o.addProperty("serviceStartMinute", start.format(minute));
        o.addProperty("serviceStartDate", start.format(date));
        o.addProperty("serviceEndMinute", end.format(minute));
        o.addProperty("serviceEndDate", end.format(date));
        return o;
    }

    private interface Change {
        Object apply(Doctor d, Service s);
    }

    /** Changes one of the caller's services, found by its id. */
    private Object update(BackendServer.Request r, String serviceId, Change change) {
        if (r.user == null) return fail("401", EXPIRED);
        Doctor d = doctor(r.user);
        Service s = service(d, serviceId);
        if (s == null) return fail("404", "服务单不存在");
        synchronized (this) {
            return change.apply(d, s);
        }
    }
}
