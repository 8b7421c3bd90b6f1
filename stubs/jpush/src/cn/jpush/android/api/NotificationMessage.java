// Stand-in for the JPush SDK (not served; native code): a notification as handed to JPushMessageReceiver.
package cn.jpush.android.api;

public class NotificationMessage {
    public String context;
    public String notificationExtras;
}
