// Stand-in for Tencent TUICore (vendor UI kit core; not served): signs in and out through the IM SDK stand-in.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static final int ERR_INVALID_PARAMETERS = 6017;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        ServiceInitializer.setAppContext(context);
        if (sdkAppId <= 0) {
            V2TIMManager.getInstance().logout(null);
            if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "invalid sdkAppId");
            return;
        }
        // Apart from the check above, sdkAppId is ignored here; the real TUILogin initializes the
        // IM SDK with it before signing in.
        V2TIMManager.getInstance().login(userId, userSig, adapt(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(adapt(callback));
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static String getUserId() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static Context getAppContext() {
        return ServiceInitializer.getAppContext();
    }

    private static V2TIMCallback adapt(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
