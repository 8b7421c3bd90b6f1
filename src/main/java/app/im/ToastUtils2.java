/*
 * Shows Android toasts centred vertically, with a long, short or caller-chosen duration.
 */
package app.im;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils2 {
    public static void showLong(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Gravity.CENTER_VERTICAL with zero offsets places the toast in the vertical middle of the
        // screen.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void showShort(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    public static void showForDuration(Context context, String message, int duration) {
        // The toast is created empty, and then the message and the duration are set, so the
        // caller's value reaches Toast.setDuration, which takes Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
