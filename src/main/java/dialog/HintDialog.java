/*
 * Builds an OK/Cancel AlertDialog whose buttons report back through an OkCancelCallback.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/** The confirm dialog: a message with OK and Cancel. */
public class HintDialog {
    public interface OkCancelCallback {
        void doOkAction();

        void doCancelAction();
    }

    /**
     * Returns the dialog unshown, so the caller must call show(). With a null or empty title,
     * setTitle is not called. The callback is used when a button is tapped.
     */
    public static AlertDialog showConfirm(Context context, String title, String message, boolean cancelable, OkCancelCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", (d, w) -> callback.doOkAction())
                .setNegativeButton("取消", (d, w) -> callback.doCancelAction());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
