// Stand-in for the JPush SDK (not served; native code): the Huawei bridge; keeps the last token it is given
// and hands a received push to the SDK, which shows it.
package cn.jpush.android.service;

import cn.jpush.android.api.JPushInterface;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {
    private String token;

    public void onMessageReceived(RemoteMessage message) {
        if (message != null && message.getData() != null) JPushInterface.onNotificationPush(message.getData());
    }

    public void onDeletedMessages() {
    }

    public void onSendError(String messageId, Exception e) {
    }

    public void onNewToken(String token) {
        this.token = token;
    }

    public void onMessageSent(String messageId) {
    }
}
