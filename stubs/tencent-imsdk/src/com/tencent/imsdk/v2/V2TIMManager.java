// Stand-in for the Tencent IM SDK v2 (native code; vendor server): login state and profile of the one user of this
// process; results arrive on the main Looper.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager();
    final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile String loginUser;
    private final java.util.Set<String> joinedGroups = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return INSTANCE.signalingManager;
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
            post(() -> { if (callback != null) callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"); });
            return;
        }
        // Any non-empty userSig is accepted unchecked, and no initSDK call is needed first. The
        // Tencent SDK refuses to log in before initSDK and has its server verify the signature.
        loginStatus = V2TIM_STATUS_LOGINING;
        post(() -> {
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINED;
            if (callback != null) callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    /** Joins a group as the logged-in user; joining a group already joined succeeds too. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        boolean loggedIn = loginStatus == V2TIM_STATUS_LOGINED;
        if (loggedIn && !TextUtils.isEmpty(groupID)) joinedGroups.add(groupID);
        post(() -> {
            if (callback == null) return;
            if (!loggedIn) callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            else if (TextUtils.isEmpty(groupID)) callback.onError(ERR_INVALID_PARAMETERS, "groupID is empty");
            else callback.onSuccess();
        });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        boolean joined = groupID != null && joinedGroups.remove(groupID);
        post(() -> {
            if (callback == null) return;
            if (joined) callback.onSuccess();
            else callback.onError(ERR_INVALID_PARAMETERS, "not a member of the group");
        });
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        boolean loggedIn = loginStatus == V2TIM_STATUS_LOGINED;
        // Only the nickname and face URL are kept, and a null field leaves the old value in place.
        // The Tencent SDK's profile also carries gender, birthday, signature and other fields.
        if (loggedIn && info != null) {
            if (info.getNickname() != null) selfInfo.setNickname(info.getNickname());
            if (info.getFaceUrl() != null) selfInfo.setFaceUrl(info.getFaceUrl());
        }
        post(() -> {
            if (callback == null) return;
            if (!loggedIn) callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            else if (info == null) callback.onError(ERR_INVALID_PARAMETERS, "info is null");
            else callback.onSuccess();
        });
    }
}
