// Stand-in for the NetEase NIM SDK (not served; native code): push options of a custom notification (kept; no push here).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true;
    public boolean enablePushNick = false;
    public boolean enableUnreadCount = true;
}
