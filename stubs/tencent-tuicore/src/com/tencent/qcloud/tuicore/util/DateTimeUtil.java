// Stand-in for Tencent TUICore (vendor UI kit core; not served): seconds as mm:ss, or hh:mm:ss from one hour.
package com.tencent.qcloud.tuicore.util;

import java.util.Locale;

public class DateTimeUtil {
    public static String formatSecondsTo00(int timeSeconds) {
        int s = Math.max(timeSeconds, 0);
        int hours = s / 3600, minutes = s % 3600 / 60, seconds = s % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
