// Stand-in for Huawei HMS Push (not served; needs a Huawei device and HMS Core): base service whose
// callbacks the app overrides; nothing calls them here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onSendError(String messageId, Exception e) {
    }

    public void onNewToken(String token) {
    }

    public void onMessageSent(String messageId) {
    }
}
