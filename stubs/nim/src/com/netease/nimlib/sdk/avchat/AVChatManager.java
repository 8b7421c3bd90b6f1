// Stand-in for the NetEase NIM SDK (not served; native code): the audio/video call manager. Placing a call sets it up
// as the SDK does before any media flows: the logged-in account calls another, the call gets a new channel id (chatId),
// and the callback hears of it on the main looper. There is no media and the callee never answers.
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.concurrent.atomic.AtomicLong;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();
    private static final AtomicLong CHAT_IDS = new AtomicLong(System.currentTimeMillis());

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    /** Calls account; fails with 1000 when not logged in, 414 without another account to call. */
    public void call2(String account, AVChatType callType, AVChatNotifyOption notifyOption,
                      AVChatCallback<AVChatData> callback) {
        String caller = LocalNim.account;
        AVChatData data = caller == null || account == null || account.isEmpty() || account.equals(caller)
                ? null : new AVChatData(account, CHAT_IDS.incrementAndGet());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (data != null) callback.onSuccess(data);
            else callback.onFailed(caller == null ? 1000 : 414);
        });
    }
}
