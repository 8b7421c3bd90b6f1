/*
 * Implements LoadingView with a ProgressDialog created in the constructor. Show, dismiss and
 * isLoading map onto the dialog, and a cancel on the dialog is forwarded to the stored
 * CancelListener.
 */
package net.meltelix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import loading.view.CancelListener;
import loading.view.LoadingView;

/**
 * Loading进度视图的实现
 */
public class ProgressLoadingView implements LoadingView {

    public ProgressDialog dialog;
    public CancelListener cancelListener;

    public ProgressLoadingView(Context context) {
        // Uses a default Chinese message asking the user to wait.
        this(context, "请稍候...");
    }

    public ProgressLoadingView(Context context, String message) {
        dialog = new ProgressDialog(context);
        setLoadingMessage(message);
    }

    @Override
    public void setLoadingMessage(String message) {
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }


    @Override
    public void setLoadingCallback(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void setLoadingCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        if (isCancelable) {
            // The listener is installed only when the dialog is cancelable, and it reads
            // cancelListener at cancel time, so a listener set after this call is still reached.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.cancel();
                    }
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public boolean isLoading() {
        // True only while the dialog is showing; LoadingObserver relies on this to avoid showing
        // the dialog twice or dismissing a hidden one.
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
