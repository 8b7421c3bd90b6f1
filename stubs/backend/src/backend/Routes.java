// Stand-in for the app's HTTP backend: the paths of the start and the login, computed from State.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.BackendServer.fail;
import static backend.BackendServer.legacyOk;
import static backend.BackendServer.ok;

final class Routes {

    private Routes() {
    }

    static void registerAll(BackendServer backend) {
        State state = backend.state;
        JsonObject seed = state.seed;

        // Launch: the gateway's base URL is this server itself.
        // Launch: every business asked for (bizType) is served by this server itself; the app appends the "/".
        backend.route("systemconfig/get_gateway_base_url", r -> {
            List<Map<String, Object>> urls = new ArrayList<>();
            if (r.json != null && r.json.has("gatewayRequestDTOList")) {
                for (com.google.gson.JsonElement e : r.json.getAsJsonArray("gatewayRequestDTOList")) {
                    Map<String, Object> url = new LinkedHashMap<>();
                    url.put("baseUrl", backend.baseUrl().replaceAll("/+$", ""));
                    url.put("bizType", e.getAsJsonObject().get("bizType").getAsString());
                    url.put("goGateway", true);
                    urls.add(url);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("baseUrlGatewayDTOList", urls);
            return ok(data);
        });
        backend.route("login/v2/is_open_one_click_login", r -> ok(seed.get("oneClickLogin").getAsBoolean()));
        backend.route("systemconfig/getSystemConfigByKeyword", r -> {
            JsonObject config = seed.getAsJsonObject("config");
            String keyword = r.get("keyword");
            return keyword != null && config.has(keyword) ? ok(config.get(keyword)) : fail("404", "no config for " + keyword);
        });
        // The OSS account a config key names (the call's log upload).
        backend.route("appOss/queryConfigInfo", r -> {
            JsonObject oss = seed.getAsJsonObject("ossConfig");
            String key = r.get("configKey");
            return key != null && oss.has(key) ? ok(oss.get(key)) : fail("404", "no config for " + key);
        });
        // The launch ads, their images served by this host (campaign/launcher/image?id=).
        backend.route("campaign/touch/ssp/v1/advs/launcher/availables", r -> {
            JsonObject ads = seed.getAsJsonObject("launcherAds").deepCopy();
            for (com.google.gson.JsonElement ad : ads.getAsJsonArray("advs")) {
                JsonObject o = ad.getAsJsonObject();
                o.getAsJsonObject("content").addProperty("url",
                        backend.baseUrl() + "campaign/launcher/image?id=" + o.get("id").getAsString());
            }
            return ok(ads);
        });
        backend.route("campaign/touch/ssp/v1/advs/popup-windows-doctor/availables", r -> ok(seed.get("popupAds")));
        backend.route("site/global-info", r -> legacyOk(seed.get("globalInfo")));
        backend.route("user/country-list", r -> legacyOk(seed.get("countries"))); // an older path: code 0

        // Login
        backend.route("login/v2/phone_detection", r -> {
            State.User user = state.userByPhone(r.get("countryCode"), r.get("phone"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hasPwd", user != null && !user.password.isEmpty() ? 1 : 0);
            data.put("isDoctor", user != null ? 1 : 0);
            data.put("isRegistered", user != null ? 1 : 0);
            return ok(data);
        });
        backend.route("login/v2/login_pwd", r -> {
            State.User user = state.userByPhone(r.get("countryCode"), r.get("phoneNumber"));
            if (user == null) return fail("400", "该手机号未注册");
            if (!State.md5(user.password).equalsIgnoreCase(String.valueOf(r.get("password")))) {
                return fail("400", "密码错误");
            }
            return ok(session(state, user));
        });
        backend.route("login/v2/send_login_sms", r -> sendCode(state, r));
        backend.route("login/v2/send_reset_sms", r -> sendCode(state, r));
        backend.route("login/v2/login_sms", r -> {
            State.User user = state.userByPhone(r.get("countryCode"), r.get("phoneNumber"));
            String sent = state.smsCodes.get(r.get("countryCode") + r.get("phoneNumber"));
            if (sent == null || !sent.equals(r.get("code"))) return fail("400", "验证码错误");
            if (user == null) return fail("400", "该手机号未注册");
            state.smsCodes.remove(r.get("countryCode") + r.get("phoneNumber"));
            return ok(session(state, user));
        });
        backend.route("login/v2/get_user_info", r ->
                r.user == null ? fail("401", "登录已过期，请重新登录") : ok(session(state, r.user, r.token)));
        StartRoutes.register(backend);
        LoginRoutes.register(backend); // after the start's: its login_pwd also checks reset passwords
        MessageRoutes.register(backend);
        CourseRoutes.register(backend);
        CommunityRoutes.register(backend);
        CalendarRoutes.register(backend);
        CallRoutes.register(backend);
        GoodsRoutes.register(backend);
        MineRoutes.register(backend);
        ChatRoutes.register(backend);
        H5Routes.register(backend);
        IdentityRoutes.register(backend);
        AppRoutes.register(backend);
    }

    private static Object sendCode(State state, BackendServer.Request r) {
        String phone = r.get("phone");
        if (phone == null || phone.isEmpty()) return fail("400", "请输入手机号");
        String code = String.format("%06d", new Random().nextInt(1_000_000));
        state.smsCodes.put(r.get("countryCode") + phone, code);
        BackendServer.log("SMS to +" + r.get("countryCode") + " " + phone + ": " + code);
        return ok("");
    }

    static Map<String, Object> session(State state, State.User user) {
        return session(state, user, state.openSession(user));
    }

    /** The app's UserSession: uid, the session's token, the IM password and the profile. */
    static Map<String, Object> session(State state, State.User user, String token) {
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("uid", String.valueOf(user.uid));
        session.put("accessToken", token);
        session.put("hxpwd", State.md5("im:" + user.uid + ":" + user.password));
        // Real-name verified once the profile holds a real name.
        session.put("identityVerified", user.profile.has("realName") && !user.profile.get("realName").getAsString().isEmpty());
        JsonObject info = user.profile.deepCopy();
        info.addProperty("uid", user.uid);
        info.addProperty("phone", user.phone);
        info.addProperty("countryCode", user.countryCode);
        info.addProperty("doctorId", user.doctorId);
        session.put("userInfo", info);
        return session;
    }
}
