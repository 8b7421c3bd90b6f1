// Stand-in for the Aliyun number authentication SDK (not served; needs a SIM and the carrier's
// gateway). The device's number is a setting: the system property "numberauth.phone", else the
// preference "phone" in the shared preferences "numberauth". Without it one-key login is not
// available: environment checks and token requests answer onTokenFailed with code
// CODE_NOT_AVAILABLE. With it the environment check answers onTokenSuccess with code 600024 and a
// token request with code 600000 and a token that carries the number (Base64 of "number:nonce"),
// which the backend replacement reads as the carrier's gateway would. Results come on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String CODE_NOT_AVAILABLE = "-1";
    private static final String CODE_ENV_AVAILABLE = "600024";
    private static final String CODE_TOKEN = "600000";

    private static PhoneNumberAuthHelper instance;

    private Context context;
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.context = context == null ? null : context.getApplicationContext();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public boolean checkEnvAvailable() {
        return devicePhone() != null;
    }

    public void checkEnvAvailable(int serviceType) {
        answer(CODE_ENV_AVAILABLE, "终端环境检查成功", null);
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        String phone = devicePhone();
        String token = phone == null ? null : Base64.encodeToString((phone + ":" + UUID.randomUUID())
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        answer(CODE_TOKEN, "获取token成功", token);
    }

    public void quitLoginPage() {
    }

    private String devicePhone() {
        String phone = System.getProperty("numberauth.phone");
        if (TextUtils.isEmpty(phone) && context != null) {
            phone = context.getSharedPreferences("numberauth", Context.MODE_PRIVATE).getString("phone", null);
        }
        return TextUtils.isEmpty(phone) ? null : phone;
    }

    private void answer(String code, String msg, String token) {
        TokenResultListener l = listener;
        if (l == null) return;
        boolean available = devicePhone() != null;
        TokenRet ret = new TokenRet();
        ret.setCode(available ? code : CODE_NOT_AVAILABLE);
        ret.setMsg(available ? msg : "number authentication is not available on this device");
        ret.setToken(token);
        String json = ret.toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (available) l.onTokenSuccess(json);
            else l.onTokenFailed(json);
        });
    }
}
