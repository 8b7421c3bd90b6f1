// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers). Sign-in
// answers for the account that the setting "umeng.account.<platform>" names (platform in lower case,
// e.g. umeng.account.weixin), given as "openid|name|avatar URL" in a system property or, under the
// same key, in the shared preferences "umeng_share": getPlatformInfo and doOauthVerify complete with
// that account's openid, uid, name, iconurl and gender (empty: not shared). Without an account for
// the platform they report the "app not installed" error (code 2008). Callbacks come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Built for the platform the app asked for; the message text follows the "错误码 … 错误信息:…" form the app parses. */
    static Throwable notAvailable(SHARE_MEDIA platform) {
        return new IllegalStateException("错误码:2008 错误信息:没有安装应用 (" + platform + " is not available on this device)");
    }

    /** A setting of this stand-in: the system property "umeng.<key>", else the preference key in "umeng_share". */
    static String setting(Context context, String key) {
        String value = System.getProperty("umeng." + key);
        if (TextUtils.isEmpty(value) && context != null) {
            value = context.getSharedPreferences("umeng_share", Context.MODE_PRIVATE).getString("umeng." + key, null);
        }
        return TextUtils.isEmpty(value) ? null : value;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(activity, platform, ACTION_GET_PROFILE, listener);
    }

    /** Forgets the authorization: completes without data. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_DELETE, null));
    }

    private static void answer(Context context, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        String account = setting(context, "account." + platform.name().toLowerCase(Locale.ROOT));
        Map<String, String> data = new HashMap<>();
        if (account != null) {
            String[] fields = account.split("\\|", -1);
            data.put("openid", fields[0]);
            data.put("uid", fields[0]);
            data.put("name", fields.length > 1 ? fields[1] : "");
            data.put("iconurl", fields.length > 2 ? fields[2] : "");
            data.put("gender", "");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (account != null) listener.onComplete(platform, action, data);
            else listener.onError(platform, action, notAvailable(platform));
        });
    }
}
