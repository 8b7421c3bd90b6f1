// Stand-in for the Aliyun ZIM face verification SDK (not served; native code, camera and a vendor
// server): the device meta info is read from android.os.Build; verification is not available here,
// so verify always answers a failure on the main thread.
package com.alipay.face.api;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_NOT_AVAILABLE = -1;

    public static void install(Application app) {
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
        } catch (JSONException ignored) {
        }
        return meta.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.response(new ZIMResponse(CODE_NOT_AVAILABLE, "face verification is not available on this device")));
    }
}
