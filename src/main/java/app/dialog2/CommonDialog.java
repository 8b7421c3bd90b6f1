/*
 * Fluent setters only store values in public fields, and onCreate copies those fields onto the
 * views when the dialog is first created. Setters must therefore be called before show(); later
 * changes do not reach views that are already built. Each button listener is wrapped so the dialog
 * dismisses itself before the caller's listener runs. The divider between the buttons is shown
 * only when both listeners are set.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreno.zj.android.R;

public class CommonDialog extends Dialog {

    public Context context;

    public String title = "";

    public int titleColor = Color.parseColor("#000000");

    /**
     * Starts hidden, and only setTitleText changes it.
     */
    public int titleVisibility = View.GONE;

    public String message = "";

    /**
     * This is applied in onCreate, but it is overridden to VISIBLE whenever a cancel listener has
     * been set.
     */
    public int cancelVisibility = View.GONE;

    public String cancelText = "";

    public float cancelTextSize = 18;

    public String confirmText = "";

    public float confirmTextSize = 18;

    public int messageColor = Color.parseColor("#000000");

    public int confirmTextColor = Color.parseColor("#000000");

    /**
     * Holds the wrapping lambda, not the caller's listener. While it is null, onCreate neither
     * attaches a click handler nor changes the confirm button's visibility.
     */
    public android.view.View.OnClickListener confirmListener = null;

    public android.view.View.OnClickListener cancelListener = null;

    public boolean cancelable = false;

    public TextView titleView;

    public ImageView tipImage;

    public TextView messageView;

    public Button cancelButton;

    public View dividerView;

    public Button confirmButton;

    /**
     * Dismissing first means the caller's listener runs against an already closed dialog, so it
     * can open another dialog without stacking them.
     */
    private void dismissAndNotifyCancel(android.view.View.OnClickListener onClickListener, View pView) {
        dismiss();
        onClickListener.onClick(pView);

    }

    private void dismissAndNotifyConfirm(android.view.View.OnClickListener onClickListener, View pView) {
        dismiss();
        onClickListener.onClick(pView);
    }


    public CommonDialog setCancelButton(String cancelText, android.view.View.OnClickListener cancelListener) {
        this.cancelText = cancelText;
        // A null listener leaves any earlier wrapped listener in place; only the text changes.
        if (cancelListener != null) {
            this.cancelListener = pView -> this.dismissAndNotifyCancel(cancelListener, pView);
        }
        return this;
    }

    /**
     * Same rule as setCancelButton: the text always updates, and a null listener keeps the
     * previous one.
     */
    public CommonDialog setConfirmButton(String confirmText, android.view.View.OnClickListener confirmListener) {
        this.confirmText = confirmText;
        if (confirmListener != null) {
            this.confirmListener = pView -> this.dismissAndNotifyConfirm(confirmListener, pView);
        }
        return this;
    }

    public CommonDialog(Context context) {
        super(context, R.style.normaldialog_style);
        this.context = context;
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Controls both the back key and touches outside; it is applied once, at the end of onCreate.
     */
    public CommonDialog setDismissable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public CommonDialog setTitleText(String text) {
        // Null or empty hides the title but keeps the previous title string, so a later non-empty
        // call is needed to show a title again.
        if ("".equals(text) || text == null) {
            titleVisibility = View.GONE;
        } else {
            titleVisibility = View.VISIBLE;
            title = text;
        }
        return this;
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    public CommonDialog setCancelVisibility(int val) {
        cancelVisibility = val;
        return this;
    }


    public CommonDialog setCancelTextSize(float val) {
        cancelTextSize = val;
        return this;
    }

    public CommonDialog setMessage(String val) {
        message = val;
        return this;
    }

    public CommonDialog setMessageColor(int val) {
        messageColor = val;
        return this;
    }


    public CommonDialog setConfirmTextSize(float val) {
        confirmTextSize = val;
        return this;
    }

    public CommonDialog setConfirmTextColor(int val) {
        confirmTextColor = val;
        return this;
    }

    public CommonDialog setTitleColor(int val) {
        titleColor = val;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_common_layout);
        titleView = findViewById(R.id.title);
        tipImage = findViewById(com.obtenia.trtc.R.id.img_tip);
        messageView = findViewById(com.obtenia.trtc.R.id.message);
        cancelButton = findViewById(com.obtenia.trtc.R.id.cancel_btn);
        dividerView = findViewById(com.obtenia.trtc.R.id.view_vertical_line);
        confirmButton = findViewById(com.obtenia.trtc.R.id.confirm_btn);

        // This runs before the listener checks so that a set cancel listener can override it
        // below.
        cancelButton.setVisibility(cancelVisibility);
        messageView.setText(message);
        messageView.setTextColor(messageColor);
        titleView.setVisibility(titleVisibility);
        // The title text and fake bold are only applied when the title is visible; the colour is
        // applied either way.
        if (titleVisibility == View.VISIBLE) {
            titleView.setText(title);
            titleView.getPaint().setFakeBoldText(true);
        }
        titleView.setTextColor(titleColor);
        confirmButton.setTextColor(confirmTextColor);

        // With no confirm listener, the confirm button keeps whatever visibility the layout gives
        // it.
        if (confirmListener != null) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(confirmListener);
            // The divider separates two buttons. For example, with both listeners set it is
            // VISIBLE; with only a confirm listener it is GONE.
            if (cancelListener != null) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
        }
        if (cancelListener != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(cancelListener);
            // This repeats the divider decision from the confirm branch, so the result is the same
            // whichever single listener is set.
            if (confirmListener != null) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }

        }
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        // TextView.setTextSize(float) reads the value as sp, so the default 18 means 18sp.
        cancelButton.setTextSize(cancelTextSize);
        confirmButton.setTextSize(confirmTextSize);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
