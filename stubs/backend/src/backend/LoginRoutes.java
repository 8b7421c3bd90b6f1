// Stand-in for the app's HTTP backend: the password-reset, one-key, WeChat/QQ and bind-phone paths
// of the login, computed from State.
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class LoginRoutes {

    private LoginRoutes() {
    }

    /**
     * The app sends passwords as md5 only, so a reset password is kept as its md5 (uid → md5);
     * login/v2/login_pwd is registered here again to check it before the seed's password.
     */
    static void register(BackendServer backend) {
        State state = backend.state;
        Map<Integer, String> resetMd5 = new ConcurrentHashMap<>();

        backend.route("login/v2/pre_check_reset_sms", r -> {
            String sent = state.smsCodes.get(r.get("countryCode") + r.get("phone"));
            return sent != null && sent.equals(r.get("code")) ? ok("") : fail("400", "验证码错误");
        });
        backend.route("login/v2/reset_pwd", r -> {
            String key = r.get("countryCode") + r.get("phoneNumber");
            String sent = state.smsCodes.get(key);
            if (sent == null || !sent.equals(r.get("code"))) return fail("400", "验证码错误");
            State.User user = state.userByPhone(r.get("countryCode"), r.get("phoneNumber"));
            String md5 = r.get("newPassword");
            if (user == null) return fail("400", "该手机号未注册");
            if (md5 == null || md5.isEmpty()) return fail("400", "密码不能为空");
            resetMd5.put(user.uid, md5.toLowerCase());
            state.smsCodes.remove(key);
            return ok(Map.of("uid", String.valueOf(user.uid)));
        });
        backend.route("login/v2/login_pwd", r -> {
            State.User user = state.userByPhone(r.get("countryCode"), r.get("phoneNumber"));
            if (user == null) return fail("400", "该手机号未注册");
            String md5 = resetMd5.getOrDefault(user.uid, State.md5(user.password));
            if (!md5.equalsIgnoreCase(String.valueOf(r.get("password")))) return fail("400", "密码错误");
            return ok(Routes.session(state, user));
        });

        // One-key login: the carrier's token carries the device's number; a number the user
        // entered must be that one.
        backend.route("login/v2/login_direct", r -> {
            String phone = numberOf(r.get("accessCode"));
            if (phone == null) return fail("400", "一键登录失败，请使用其他方式登录");
            String entered = r.get("phoneNumber");
            if (entered != null && !entered.isEmpty() && !entered.equals(phone)) return fail("400", "本机号码校验失败");
            State.User user = state.userByPhone(null, phone);
            if (user == null) return fail("400", "该手机号未注册");
            return ok(Routes.session(state, user));
        });

        // WeChat/QQ login: the account bound to the platform's openid; an unknown openid gets a new
        // account without a phone (bindPhone 0), which the app then asks to bind one.
        backend.route("login/v2/login_wechat_qq", r -> {
            String platform = r.get("login_type");
            String openid = r.get("openid");
            if (platform == null || openid == null || openid.isEmpty()) return fail("400", "授权失败");
            State.User user;
            synchronized (state.users) {
                user = userByOpenid(state, platform, openid);
                if (user == null) {
                    user = new State.User();
                    user.uid = state.users.stream().mapToInt(u -> u.uid).max().orElse(10000) + 1;
                    user.phone = user.countryCode = user.password = user.doctorId = "";
                    user.profile.addProperty("nickName", String.valueOf(r.get("nickname")));
                    user.profile.addProperty("head", String.valueOf(r.get("headimgurl")));
                    user.profile.addProperty("bindPhone", 0);
                    user.profile.addProperty("weixin".equals(platform) ? "bindWeixin" : "bindQq", 1);
                    user.profile.addProperty(platform + "Openid", openid);
                    state.users.add(user);
                }
            }
            return ok(Routes.session(state, user));
        });
        backend.route("login/v2/bind_phone", r -> {
            if (r.user == null) return fail("401", "登录已过期，请重新登录");
            String key = r.get("countryCode") + r.get("phoneNumber");
            String sent = state.smsCodes.get(key);
            if (sent == null || !sent.equals(r.get("verifyCode"))) return fail("400", "验证码错误");
            synchronized (state.users) {
                State.User owner = state.userByPhone(r.get("countryCode"), r.get("phoneNumber"));
                if (owner != null && owner != r.user) return fail("400", "该手机号已被注册，无法绑定");
                r.user.phone = r.get("phoneNumber");
                r.user.countryCode = r.get("countryCode");
                r.user.profile.addProperty("bindPhone", 1);
            }
            state.smsCodes.remove(key);
            return ok(String.valueOf(r.user.uid));
        });
    }

    /** The account bound to the openid of the platform (the app's login_type, e.g. "weixin"), or null. */
    static State.User userByOpenid(State state, String platform, String openid) {
        synchronized (state.users) {
            for (State.User u : state.users) {
                JsonElement bound = u.profile.get(platform + "Openid");
                if (bound != null && bound.getAsString().equals(openid)) return u;
            }
        }
        return null;
    }

    /** The number a one-key token carries (Base64 of "number:nonce"), or null for another token. */
    private static String numberOf(String token) {
        try {
            String[] parts = new String(Base64.getDecoder().decode(token == null ? "" : token), StandardCharsets.UTF_8).split(":");
            return parts.length == 2 && parts[0].matches("\\d{5,15}") ? parts[0] : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
