// Stand-in for the app's HTTP backend: the password-reset paths of the login, computed from State.
package backend;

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
    }
}
