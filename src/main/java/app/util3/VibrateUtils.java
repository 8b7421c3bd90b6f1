/*
 * Starts device vibration by pattern or by duration and keeps the last Vibrator in a static field
 * so that cancel can stop it.
 */
package app.util3;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {
    public static Vibrator vibrator;


    /**
     * 实现振动
     */
    public static void vibratePattern(Context context, long[] pattern, int repeat) {
        // For example, pattern {0, 200, 100, 200} with repeat -1 waits 0 ms, buzzes 200 ms, pauses
        // 100 ms, then buzzes 200 ms once.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // 参数一:自定义震动模式,用来指定在关闭/开启状态下持续的时间长度,单位是毫秒 {等待-震动-等待-震动,.....}
        // 参数二:
        // repeat -1不重复，其他值表示从pattern中该下标处开始循环，直到cancel被调用
        vibrator.vibrate(pattern, repeat);

    }


    /**
     * 按指定时长震动
     *
     * @param context
     * @param milliseconds 震动的时长，单位是毫秒
     */
    public static void vibrate(Context context, int milliseconds) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        //震动指定MS
        vibrator.vibrate(milliseconds);
    }

    /**
     * Does nothing until one of the vibrate methods has stored a Vibrator.
     */
    public static void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
