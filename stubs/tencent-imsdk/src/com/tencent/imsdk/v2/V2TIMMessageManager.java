// Stand-in for the Tencent IM SDK v2 (native code; vendor server): builds messages and sends them as the logged-in
// user; a sent message is stamped and handed back through the callback (there is no server to relay it to others).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    /** Messages sent, kept in order (there is no server to relay them to). */
    private final CopyOnWriteArrayList<V2TIMMessage> sent = new CopyOnWriteArrayList<>();
    private long seq;

    V2TIMMessageManager() {
    }

    private synchronized V2TIMMessage create(V2TIMTextElem text, V2TIMImageElem image, V2TIMCustomElem custom) {
        return new V2TIMMessage(++seq, random.nextInt(Integer.MAX_VALUE), text, image, custom);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return create(elem, null, null);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return create(null, new V2TIMImageElem(imagePath), null);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return create(null, null, new V2TIMCustomElem(data));
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (message == null || (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID))) {
            V2TIMManager.post(() -> { if (callback != null) callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "invalid message or receiver"); });
            return message == null ? null : message.msgID;
        }
        if (manager.getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            V2TIMManager.post(() -> { if (callback != null) callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"); });
            return message.msgID;
        }
        message.sender = manager.getLoginUser();
        message.nickName = manager.selfInfo.getNickname();
        message.faceUrl = manager.selfInfo.getFaceUrl();
        message.userID = receiver;
        message.groupID = groupID;
        message.self = true;
        // The timestamp comes from the device clock at send time. The Tencent SDK takes the
        // server's time once the message is sent.
        message.timestamp = System.currentTimeMillis() / 1000;
        sent.add(message);
        V2TIMManager.post(() -> {
            if (callback == null) return;
            callback.onProgress(100);
            callback.onSuccess(message);
        });
        return message.msgID;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        // Listeners are stored but never called, because no message arrives. In the Tencent SDK,
        // they receive incoming messages and recalls.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }
}
