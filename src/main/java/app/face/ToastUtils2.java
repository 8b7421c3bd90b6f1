/*
 * Reuses one static Toast for all messages, so a new message replaces the text of the toast on
 * screen instead of queuing another. Each show method creates the toast from the application
 * context on first use, then sets text and duration before showing. cancelToast hides it and drops
 * the instance, so the next call starts from a new toast with default settings.
 */
package app.face;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils2 {
    public static Toast toast;

    public static void cancelToast() {
        if (ToastUtils2.toast != null) {
            ToastUtils2.toast.cancel();
            // Dropping the instance also clears any gravity set by showToastCentered, since the
            // next toast is created afresh.
            ToastUtils2.toast = null;
        }
    }

    public static void showToastRes(Context context, int resId) {
        if (ToastUtils2.toast == null) {
            // Built from the application context so that the static field holds no activity.
            ToastUtils2.toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        // Loads the text from the string resource resId.
        ToastUtils2.toast.setText(resId);
        // Duration is set on every call, so a long duration from showToastDuration does not carry
        // over.
        ToastUtils2.toast.setDuration(Toast.LENGTH_SHORT);
        ToastUtils2.toast.show();
    }

    public static void showToast(Context context, CharSequence text) {
        if (ToastUtils2.toast == null) {
            ToastUtils2.toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        ToastUtils2.toast.setText(text);
        ToastUtils2.toast.setDuration(Toast.LENGTH_SHORT);
        ToastUtils2.toast.show();
    }

    public static void showToastDuration(Context context, CharSequence text, int duration) {
        if (ToastUtils2.toast == null) {
            // The duration is passed at creation and again below, because a reused toast keeps
            // whatever duration was last set.
            ToastUtils2.toast = Toast.makeText(context.getApplicationContext(), null, duration);
        }
        ToastUtils2.toast.setText(text);
        ToastUtils2.toast.setDuration(duration);
        ToastUtils2.toast.show();
    }

    public static void showToastCentered(Context context, CharSequence text) {
        if (ToastUtils2.toast == null) {
            ToastUtils2.toast = Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        ToastUtils2.toast.setText(text);
        // The gravity stays set on the shared Toast for later messages.
        ToastUtils2.toast.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils2.toast.setDuration(Toast.LENGTH_SHORT);
        ToastUtils2.toast.show();
    }
}
