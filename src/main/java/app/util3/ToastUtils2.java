/*
 * Shows toasts with centered, padded text. showToast and its wrappers reuse one static Toast and
 * keep the last message and show time in static fields. The long, short and image variants build a
 * fresh Toast on each call. applyCenteredStyle walks the toast's view tree to center every text
 * view and linear layout it finds.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

@Deprecated
public class ToastUtils2 {

    public static String lastMessage;
    public static Toast toast;
    public static long lastShowTime;
    public static long currentTime;

   

    /**
     * Recurses depth-first. Each TextView gets centered gravity and 20/10 px padding, each
     * LinearLayout gets centered gravity, and every ViewGroup passes the call on to its children.
     * A null view, which getView can return for plain text toasts on newer Android, matches
     * neither check and is ignored.
     */
    public static void applyCenteredStyle(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(20, 10, 20, 10);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                linearLayout.setGravity(Gravity.CENTER);
            }

            for (int i = 0; i < group.getChildCount(); i++) {
                applyCenteredStyle(group.getChildAt(i));
            }
        }
    }

    /**
     * Returns a padded, centered LinearLayout that holds a TextView with the message. The layout
     * is not attached to the toast, so callers have to set it themselves.
     */
    public static View buildCustomToastView(Context context, Toast toast, String message) {
        View toastView = toast.getView();


        TextView textView = new TextView(context);
        textView.setText(message);

        LinearLayout container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER);
        container.setPadding(20, 10, 20, 10);
        container.addView(textView);

        return container;
    }

    /**
     * 显示toast, 复用同一个Toast实例
     */
    public static void showToast(Context c, String tip) {
        try {
            // The first call builds the shared toast from the application context, so the toast
            // holds no activity. lastMessage is not set here, so repeating the first tip goes
            // through setText below.
            if (toast == null) {
                toast = Toast.makeText(c.getApplicationContext(), tip, Toast.LENGTH_SHORT);
                applyCenteredStyle(toast.getView());
                toast.show();
                lastShowTime = System.currentTimeMillis();
            } else {
                currentTime = System.currentTimeMillis();
                // When the text matches the last one, it is shown again as soon as at least one
                // millisecond has passed since lastShowTime. A new text is stored and set into the
                // existing toast.
                if (tip.equals(lastMessage)) {
                    if (currentTime - lastShowTime > 0) {
                        applyCenteredStyle(toast.getView());
                        toast.show();
                    }
                } else {
                    lastMessage = tip;
                    toast.setText(tip);
                    applyCenteredStyle(toast.getView());
                    toast.show();
                }
            }
            lastShowTime = currentTime;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 显示图片toast
     */
    public static void showImageToast(Context c, int id) {
        // Builds a fresh toast on each call, centered on screen. Its view is replaced by a
        // LinearLayout wrapping an ImageView of the drawable resource id.
        Toast toast = Toast.makeText(c, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        View toastView = toast.getView();
        toastView = new ImageView(c);
        ((ImageView) toastView).setImageResource(id);
        LinearLayout layout = new LinearLayout(c);
        layout.addView(toastView);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 长显示toast提示
     */
    public static void showLongToast(Context c, String tip) {
        // A null context shows nothing. This toast is centered on screen, unlike showShortToast,
        // which keeps the default position.
        if (c != null) {
            Toast longToast = Toast.makeText(c, tip, Toast.LENGTH_LONG);
            longToast.setGravity(Gravity.CENTER, 0, 0);
            applyCenteredStyle(longToast.getView());
            longToast.show();
        }
    }

    /**
     * Rejects a null context and a null or empty tip before handing off to the shared toast.
     */
    public static void showToastIfNotEmpty(Context context, String tip) {
        if (context == null) {
            return;
        }
        if(TextUtils.isEmpty(tip)){
            return;
        }
        showToast(context, tip);
    }

    /**
     * 短显示toast提示
     */
    public static void showShortToast(Context c, String tip) {
        if (c != null) {
            Toast shortToast = Toast.makeText(c, tip, Toast.LENGTH_SHORT);
            applyCenteredStyle(shortToast.getView());
            shortToast.show();
        }
    }

    public static void showToastGlobal(String tip) {
        // Takes its context from AppContext.getContext(), so callers need no context of their own.
        showToastIfNotEmpty(AppContext.getContext(), tip);
    }

}
