// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): keeps the platform keys it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> values = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        values.put("weixin.appId", appId);
        values.put("weixin.appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        values.put("weixin.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        values.put("qq.appId", appId);
        values.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        values.put("qq.fileProvider", authority);
    }
}
