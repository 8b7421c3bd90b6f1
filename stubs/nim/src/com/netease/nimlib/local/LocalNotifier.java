// Stand-in for the NetEase NIM SDK (not served; native code): the status-bar notification shown for a received
// message while notifications are on, opening the configured entrance (or the launcher screen) with the message.
package com.netease.nimlib.local;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * Shows nothing without a context or config, with notifications off, or with no screen to open.
 * The message goes in a one-item list extra. The notification tag and the PendingIntent request
 * code both come from the session id, so each session keeps one notification that a newer message
 * replaces.
 */
final class LocalNotifier {
    static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String CHANNEL = "nim_message";

    private LocalNotifier() {
    }

    static void show(IMMessage message) {
        Context ctx = LocalNim.context;
        StatusBarNotificationConfig config = LocalNim.statusBarConfig;
        if (ctx == null || config == null || !LocalNim.notificationOn) {
            return;
        }
        Intent open = config.notificationEntrance != null ? new Intent(ctx, config.notificationEntrance)
                : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (open == null) {
            return;
        }
        ArrayList<IMMessage> content = new ArrayList<>();
        content.add(message);
        open.putExtra(EXTRA_NOTIFY_CONTENT, content).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String title = LocalNim.options == null || LocalNim.options.userInfoProvider == null ? null
                : LocalNim.options.userInfoProvider.getDisplayTitleForMessageNotifier(message);
        NotificationManager manager = ctx.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(ctx, CHANNEL)
                .setSmallIcon(ctx.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()))
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(ctx, message.getSessionId().hashCode(), open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(message.getSessionId(), 0, notification);
    }
}
