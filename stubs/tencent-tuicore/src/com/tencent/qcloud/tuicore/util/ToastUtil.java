// Stand-in for Tencent TUICore (vendor UI kit core; not served): short toast on the main thread.
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.ServiceInitializer;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        Context context = ServiceInitializer.getAppContext();
        if (context == null || TextUtils.isEmpty(message)) return;
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
