// Stand-in for Tencent Bugly (not served here; native crash capture and a vendor server): keeps the
// app id and user id it is given; no crash is captured or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static String userId;
    private static UserStrategy strategy;

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }
    }

    public static void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
