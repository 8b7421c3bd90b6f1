package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;

/**
 * Toasts of the room kit, shown in the middle of the screen; an empty message shows nothing.
 */
public class RoomToast {
    public static void toastShortMessageCenter(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessageCenter(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        if (TextUtils.isEmpty(message) || TUILogin.getAppContext() == null) return;
        Toast toast = Toast.makeText(TUILogin.getAppContext(), message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
