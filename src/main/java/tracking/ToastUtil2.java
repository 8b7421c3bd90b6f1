/*
 * Shows short toasts from any thread by posting them to a handler on the main looper.
 */
package tracking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil2 {
    public static Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final Context context, final String msg) {
        try {
            // The toast is created inside the posted Runnable, so it always runs on the main
            // thread.
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
