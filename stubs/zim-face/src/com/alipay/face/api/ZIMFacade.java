// Stand-in for the Aliyun ZIM face verification SDK (not served; native code, camera and a vendor
// server): the device meta info is read from android.os.Build. verify looks at the picture before the front
// camera, which the system property camera.front names (a PNG file): a face is what stands out from the
// picture's background (1% of it differing in brightness by more than 40 from its corner), and a picture with a
// face answers 1000 (done; the app then asks its backend for the result). A blank picture answers CODE_NO_FACE,
// no picture CODE_NOT_AVAILABLE. It answers on the main thread.
package com.alipay.face.api;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    public static final int CODE_OK = 1000;
    public static final int CODE_NOT_AVAILABLE = -1;
    public static final int CODE_NO_FACE = -2;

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
        String picture = System.getProperty("camera.front");
        Bitmap frame = picture == null ? null : BitmapFactory.decodeFile(picture);
        ZIMResponse response = frame == null ? new ZIMResponse(CODE_NOT_AVAILABLE, "no camera")
                : hasFace(frame) ? new ZIMResponse(CODE_OK, "verified") : new ZIMResponse(CODE_NO_FACE, "no face");
        new Handler(Looper.getMainLooper()).post(() -> callback.response(response));
    }

    private static boolean hasFace(Bitmap frame) {
        int[] argb = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(argb, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        int background = brightness(argb[0]);
        int standing = 0;
        for (int c : argb) if (Math.abs(brightness(c) - background) > 40) standing++;
        return standing * 100 >= argb.length;
    }

    private static int brightness(int c) {
        return (299 * ((c >> 16) & 0xff) + 587 * ((c >> 8) & 0xff) + 114 * (c & 0xff)) / 1000;
    }
}
