/*
 * Turns a count of seconds, given as an Integer or a numeric String, into a zero-padded clock
 * string.
 */
package com.welreno.zj.android.utils;

public class DateUtils {
    /**
     * 时间格式化
     *
     * @param src 秒数
     * @return 返回 hh:mm:ss 格式的时间字符串
     */
    public static String formatTime(Object src) {
        // Any other type, including null, leaves 0 and yields "00:00".
        int second = 0;
        if (src instanceof Integer) {
            second = (Integer) src;
        }
        if (src instanceof String) {
            second = Integer.valueOf((String) src);
        }

        int hour, minute;

        minute = second / 60;
        second %= 60;
        if (minute > 0) {
            // Here hour holds the minutes within the hour and minute holds the whole hours: 3725 s
            // gives minute 62 and second 5, then hour 2 and minute 1, so "01:02:05"; 125 s gives
            // "02:05".
            hour = minute % 60;
            minute = minute / 60;

            if (minute > 0) {
                // hour:minute:second
                return (minute >= 10 ? minute + "" : "0" + minute) + ":" + (hour >= 10 ? hour + "" : "0" + hour) + ":" + (second >= 10 ? second + "" : "0" + second);
            } else {
                // minute:second
                return (hour >= 10 ? hour + "" : "0" + hour) + ":" + (second >= 10 ? second + "" : "0" + second);
            }
        } else {
            // second
            return "00:" + (second >= 10 ? second + "" : "0" + second);
        }
    }
}
