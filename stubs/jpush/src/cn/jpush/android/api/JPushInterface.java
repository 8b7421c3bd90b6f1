// Stand-in for the JPush SDK (not served; native code): keeps its settings and tags in memory; the
// registration id is made locally, once per process. No push connection is opened; a notification push
// handed over by a vendor bridge is shown, and its arrival and opening are broadcast to the app.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /**
     * The SDK gets the registration id from the JPush server and keeps it across launches. Here a
     * random id is made when the class loads, so it changes with every process.
     */
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");
    private static final Set<String> tags = new HashSet<>();
    private static boolean debugMode;
    private static boolean stopped;
    private static Context appContext;
    private static BasicPushNotificationBuilder defaultBuilder;
    private static final Set<Integer> shown = new HashSet<>();
    private static int lastId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Unlike the SDK, init connects nothing. It only keeps the application context, and without it
     * onNotificationPush drops every push.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }

    /**
     * The SDK sets tags asynchronously and reports the result, with sequence, to
     * onTagOperatorResult. Here the set changes at once, sequence is ignored and no callback
     * follows, as in deleteTags.
     */
    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static synchronized void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
    }

    /**
     * No push service is stopped here; the flag only makes onNotificationPush drop pushes.
     */
    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Removes the notifications this SDK has shown. */
    public static synchronized void clearAllNotifications(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        for (int id : shown) manager.cancel(id);
        shown.clear();
    }

    /**
     * A notification push ({"title", "alert", "extras": {...}}) reaching the SDK: unless push is stopped
     * it is shown with the default builder's flags, the app's receivers hear NOTIFICATION_RECEIVED, and
     * opening it sends them NOTIFICATION_OPENED with the same extras.
     */
    public static synchronized void onNotificationPush(String json) {
        if (stopped || appContext == null) return;
        JSONObject push;
        try {
            push = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        int id = ++lastId;
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_NOTIFICATION_ID, id);
        extras.putString(EXTRA_NOTIFICATION_TITLE, push.optString("title"));
        extras.putString(EXTRA_ALERT, push.optString("alert"));
        extras.putString(EXTRA_EXTRA, push.optString("extras", "{}"));
        String pkg = appContext.getPackageName();
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(pkg).putExtras(extras);
        NotificationManager manager = appContext.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("jpush", "推送", NotificationManager.IMPORTANCE_HIGH));
        Notification notification = new Notification.Builder(appContext, "jpush")
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(push.optString("title"))
                .setContentText(push.optString("alert"))
                .setContentIntent(PendingIntent.getBroadcast(appContext, id, opened, PendingIntent.FLAG_IMMUTABLE))
                .build();
        if (defaultBuilder != null) {
            notification.flags |= defaultBuilder.notificationFlags;
            notification.defaults = defaultBuilder.notificationDefaults;
        }
        shown.add(id);
        manager.notify(id, notification);
        appContext.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(pkg).putExtras(extras));
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }
}
