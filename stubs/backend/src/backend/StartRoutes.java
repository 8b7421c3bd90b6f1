// Stand-in for the app's HTTP backend: the paths the home shell calls once a counsellor is logged in
// (use status and heartbeat, time zone, device and permission reports, service switches, chat
// status, the TRTC signature, the archive's red dot, the college tab's configuration).
package backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyFail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(BackendServer backend) {
        State state = backend.state;
        JsonObject seed = state.seed;

        backend.route("counselor/capacity/app-use-status", r -> report(state, r, "useStatus", r.get("status"), ""));
        backend.route("counselor/capacity/app-use-status-heart-beat", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            state.reportsOf(r.user).put("heartbeatAt", System.currentTimeMillis());
            return report(state, r, "useStatus", r.get("status"), "");
        });
        backend.route("user/updateCurrentTimeZone", r -> report(state, r, "timeZoneId", r.get("timeZoneId"), true));
        backend.route("counselor/device/upload", r -> report(state, r, "permissions", r.json, ""));
        backend.route("user/device/modify", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            state.reportsOf(r.user).put("device", r.json == null ? r.params : r.json);
            return legacyOk(null);
        });
        backend.route("counselor/capacity/listDoctorServiceSwitchPermissions", r -> {
            State.User user = r.user != null ? r.user : state.userByUid(r.get("uid"));
            if (user == null) return fail("401", "登录已过期，请重新登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("doctorServiceSwitchUnionRespDtos", user.serviceSwitches);
            return ok(data);
        });
        backend.route("user/check-chat-status", r -> {
            if (r.user == null) return legacyFail(401, "未登录");
            Map<String, Object> data = new LinkedHashMap<>();
            Object online = state.reportsOf(r.user).getOrDefault("chatOnline", 1);
            data.put("is_chat_online", online);
            return legacyOk(data);
        });
        backend.route("video/v2/userSig", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sdkAppId", seed.getAsJsonObject("tencent").get("sdkAppId").getAsInt());
            data.put("userSig", State.md5("sig:" + r.user.uid + ":" + r.token));
            data.put("userName", r.user.profile.has("realName") ? r.user.profile.get("realName").getAsString() : "");
            data.put("avatarUrl", r.user.profile.has("head") ? r.user.profile.get("head").getAsString() : "");
            return ok(data);
        });
        // The practice archive's unread items: none until the archive part stores some.
        backend.route("api/counselor/doctor/v1/practiceArchive/redDotCount", r ->
                r.user == null ? fail("401", "登录已过期，请重新登录")
                        : ok(((Number) state.reportsOf(r.user).getOrDefault("archiveUnread", 0)).intValue()));
        // What the app reports of calls (foreground/background and the call screens' events).
        backend.route("call/v1/event/save", r -> {
            State.User user = r.user != null ? r.user : state.userByUid(r.get("uid"));
            if (user == null) return fail("401", "登录已过期，请重新登录");
            @SuppressWarnings("unchecked")
            java.util.List<Object> events = (java.util.List<Object>) state.reportsOf(user)
                    .computeIfAbsent("callEvents", k -> java.util.Collections.synchronizedList(new java.util.ArrayList<>()));
            events.add(r.json);
            return ok(null);
        });
        // The reminders the home screen floats: an order about to start (from the calendar), a to-do of the wallet
        // (none: the wallet keeps no to-dos).
        backend.route("consult/doctors/*/pop-ups", r -> r.user == null ? fail("401", "登录已过期，请重新登录")
                : ok(CalendarRoutes.of(backend).dueReminder(r.user)));
        backend.route("auth/cashierV2/wallet-accounts/*/notice", r -> r.user == null ? fail("401", "登录已过期，请重新登录") : ok(null));
        // The pictures of the launch and popup ads (their content.url points here).
        backend.route("campaign/launcher/image", r -> {
            com.google.gson.JsonArray ads = seed.getAsJsonObject("launcherAds").getAsJsonArray("advs").deepCopy();
            ads.addAll(seed.getAsJsonObject("popupAds").getAsJsonArray("advs"));
            for (com.google.gson.JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("id").getAsString().equals(r.get("id"))) return adImage(ad.getAsJsonObject("content"));
            }
            return fail("404", "no such ad");
        });
        backend.route("course/v1/courses/home/config", r -> {
            JsonObject config = seed.getAsJsonObject("courseHome").deepCopy();
            // The pages of the college tab are served from this host.
            for (com.google.gson.JsonElement e : config.getAsJsonArray("category")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("url", backend.baseUrl() + c.get("url").getAsString());
            }
            config.addProperty("searchUrl", backend.baseUrl() + config.get("searchUrl").getAsString());
            config.addProperty("recordUrl", backend.baseUrl() + config.get("recordUrl").getAsString());
            return ok(config);
        });
    }

    /** The ad's picture: a portrait image in the ad's colour. */
    private static byte[] adImage(JsonObject content) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setPaint(new java.awt.GradientPaint(0, 0, java.awt.Color.decode(content.get("color").getAsString()), 0, 640, java.awt.Color.WHITE));
        g.fillRect(0, 0, 360, 640);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Stores one value the logged-in app reported; a call without a session is refused. */
    private static Object report(State state, BackendServer.Request r, String key, Object value, Object answer) {
        if (r.user == null) return fail("401", "登录已过期，请重新登录");
        if (value == null) return fail("400", "缺少参数");
        state.reportsOf(r.user).put(key, value);
        return ok(answer);
    }
}
