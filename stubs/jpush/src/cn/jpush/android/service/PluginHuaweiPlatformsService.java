// Stand-in for the JPush SDK (not served; native code): the Huawei bridge; keeps the last token it is given.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

public class PluginHuaweiPlatformsService {
    private String token;

    public void onMessageReceived(RemoteMessage message) {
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
