// Stand-in for Huawei HMS Push (not served; needs a Huawei device and HMS Core): base service whose
// callbacks the app overrides; a MESSAGING_EVENT start (as HMS Core sends one) reaches onMessageReceived.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.huawei.push.action.MESSAGING_EVENT".equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getStringExtra("message_id"),
                    intent.getStringExtra("message_type"), intent.getStringExtra("message_body")));
        }
        return START_NOT_STICKY;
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
