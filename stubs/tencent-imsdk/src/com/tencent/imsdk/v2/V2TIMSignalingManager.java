// Stand-in for the Tencent IM SDK v2 (native code; vendor server): call invitations of the logged-in user. Sending,
// cancelling, accepting and rejecting succeed while logged in; an unanswered invitation times out to the listeners.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    private final CopyOnWriteArrayList<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, Runnable> pending = new HashMap<>();

    V2TIMSignalingManager() {
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    private static boolean check(String inviteID, V2TIMCallback callback) {
        int error = V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED ? V2TIMManager.ERR_NOT_LOGGED_IN
                : TextUtils.isEmpty(inviteID) ? V2TIMManager.ERR_INVALID_PARAMETERS : 0;
        if (callback != null) {
            V2TIMManager.post(() -> {
                if (error == 0) callback.onSuccess();
                else callback.onError(error, error == V2TIMManager.ERR_NOT_LOGGED_IN ? "not logged in" : "invalid parameters");
            });
        }
        return error == 0;
    }

    /**
     * Here data, onlineUserOnly and offlinePushInfo are ignored and nothing reaches the invitee,
     * unlike the IM SDK, which delivers the invitation and its data to the invitee.
     */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, int timeout, V2TIMCallback callback) {
        String inviteID = UUID.randomUUID().toString();
        if (!check(TextUtils.isEmpty(invitee) ? null : inviteID, callback) || timeout <= 0) return inviteID;
        Runnable expire = () -> {
            synchronized (pending) {
                if (pending.remove(inviteID) == null) return;
            }
            for (V2TIMSignalingListener l : listeners) l.onInvitationTimeout(inviteID, Collections.singletonList(invitee));
        };
        synchronized (pending) {
            pending.put(inviteID, expire);
        }
        V2TIMManager.MAIN.postDelayed(expire, timeout * 1000L);
        return inviteID;
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        if (!check(inviteID, callback)) return;
        Runnable expire;
        synchronized (pending) {
            expire = pending.remove(inviteID);
        }
        if (expire != null) V2TIMManager.MAIN.removeCallbacks(expire);
    }

    /**
     * Succeeds for any non-empty id while logged in, and the data reaches no inviter, unlike the
     * IM SDK, which passes it to the inviter.
     */
    public void accept(String inviteID, String data, V2TIMCallback callback) {
        check(inviteID, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        check(inviteID, callback);
    }
}
