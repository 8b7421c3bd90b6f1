// Stand-in for the Aliyun number authentication SDK (not served; needs a SIM and the carrier's
// gateway): one-key login is never available here. Environment checks and token requests answer
// onTokenFailed (on the main thread) with a TokenRet whose code is CODE_NOT_AVAILABLE; it never
// hands out a token.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    public static final String CODE_NOT_AVAILABLE = "-1";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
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
        return false;
    }

    public void checkEnvAvailable(int serviceType) {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        fail();
    }

    public void quitLoginPage() {
    }

    private void fail() {
        TokenResultListener l = listener;
        if (l == null) return;
        TokenRet ret = new TokenRet();
        ret.setCode(CODE_NOT_AVAILABLE);
        ret.setMsg("number authentication is not available on this device");
        String json = ret.toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(json));
    }
}
