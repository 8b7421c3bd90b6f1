package timeutil;

/** Time helpers for file names. */
public class TimeUtils {
    /** Milliseconds since the epoch, as text. */
    public static String currentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
