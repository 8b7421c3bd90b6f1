/*
 * Formats a second count as HH:MM:SS with zero padding, and a millisecond timestamp as a month,
 * day and time string.
 */
package app.im;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    public static String formatDuration(long seconds) {
        StringBuilder builder = new StringBuilder();
        // Zero and negative inputs are treated as one second, giving "00:00:01".
        long duration = 1;
        if (seconds >= 1) {
            duration = seconds;
        }
        // Hours are not capped at 24, and 100 hours or more print three digits. For example, 3725
        // gives hour 1, minute 2 and second 5, so "01:02:05".
        long hour = duration / 3600;
        if (hour != 0) {
            if (hour < 10) {
                builder.append("0").append(hour).append(":");
            } else {
                builder.append(hour).append(":");
            }
        } else {
            builder.append("00").append(":");
        }
        long minute = (duration - hour * 3600) / 60;
        if (minute != 0) {
            if (minute < 10) {
                builder.append("0").append(minute).append(":");
            } else {
                builder.append(minute).append(":");
            }
        } else {
            builder.append("00").append(":");
        }
        long second = duration - hour * 3600 - minute * 60;
        if (second == 0) {
            builder.append("00");
        } else {
            if (second < 10) {
                builder.append("0").append(second);
            } else {
                builder.append(second);
            }
        }
        return builder.toString();
    }

    public static String formatDate(Long time) {
        // The pattern mixes literal Chinese characters with month, day, hour and minute. It uses
        // the default locale and time zone and is built again on each call.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        // time must not be null, because unboxing it for Date throws a NullPointerException.
        return format.format(new Date(time));
    }
}
