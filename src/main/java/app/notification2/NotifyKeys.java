/*
 * Shared string keys for push parameters; the fields are static but not final.
 */
package app.notification2;

public class NotifyKeys {
    // 推送参数key
    public static String account = "account"; //聊天对方account
    public static String fromNotification = "from_notification"; //是否来源于通知栏
}
