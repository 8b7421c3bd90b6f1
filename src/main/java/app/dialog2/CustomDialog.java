/*
 * Wraps a Dialog around a DialogController and provides a builder for it. The builder collects
 * settings into DialogParams. create() then builds the dialog, has the params apply content,
 * texts, clicks and window settings to the dialog's controller, and copies the cancel flag and the
 * three listeners. findView, findEditText and setClickListener delegate through the controller to
 * its view holder, which exists only after that apply step.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.welreno.zj.android.R;

public class CustomDialog extends Dialog {

    /**
     * Created in the constructor with this dialog's window, so it is never null once construction
     * finishes.
     */
    public DialogController controller;

    public CustomDialog(Context context) {
        super(context, R.style.user_ZDialogDefaultStyle);
        initController();
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initController();
    }

    public static DialogController getController(CustomDialog dialog) {
        return dialog.controller;
    }

    /**
     * Needs the controller's view holder, which only DialogParams.apply installs; calling this on
     * a dialog not built by the builder has no holder to search.
     */
    public View findView(int viewId) {
        return controller.findView(viewId);
    }

    public EditText findEditText(int viewId) {
        return controller.findEditText(viewId);
    }

    /**
     * The method is final because it is called from both constructors.
     */
    public final void initController() {
        controller = new DialogController(this, getWindow());
    }

    public void setClickListener(int viewId, View.OnClickListener onClickListener) {
        controller.setClickListener(viewId, onClickListener);
    }

    //建造者模式
    public static class DialogBuilder {

        private DialogController.DialogParams mDialogParams;

        public DialogBuilder(Context context) {
            this(context, R.style.user_ZDialogDefaultStyle);
        }

        public DialogBuilder(Context context, int themeResId) {
            mDialogParams = new DialogController.DialogParams(context, themeResId);
            // Every builder starts with a default enter animation. Passing 0 to setAnimation
            // removes it, because apply skips a zero animation.
            mDialogParams.animation = R.style.user_ZDialogDefaultAnimation;
        }

        private CustomDialog create() {
            CustomDialog customDialog = new CustomDialog(mDialogParams.context.get(), mDialogParams.themeResId);
            DialogController controller = CustomDialog.getController(customDialog);
            mDialogParams.apply(controller);
            // cancelable defaults to false in DialogParams, so builder dialogs ignore the back key
            // unless setCancelAble(true) was called.
            customDialog.setCancelable(mDialogParams.cancelable);
            customDialog.setOnCancelListener(mDialogParams.onCancelListener);
            customDialog.setOnDismissListener(mDialogParams.onDismissListener);
            customDialog.setOnKeyListener(mDialogParams.onKeyListener);
            return customDialog;
        }

        public DialogBuilder setAnimation(int animation) {
            mDialogParams.animation = animation;
            return this;
        }

        public DialogBuilder setCancelAble(boolean cancelAble) {
            mDialogParams.cancelable = cancelAble;
            return this;
        }

        /**
         * The two content sources exclude each other: whichever setContentView call comes last
         * wins, because each one clears the other.
         */
        public DialogBuilder setContentView(int contentViewId) {
            mDialogParams.contentResId = contentViewId;
            mDialogParams.contentView = null;
            return this;
        }

        public DialogBuilder setContentView(View view) {
            mDialogParams.contentView = view;
            mDialogParams.contentResId = 0;
            return this;
        }

        public DialogBuilder setDecorView(int w, int h, int maxW, int maxH) {
            return this;
        }

        /**
         * Only the width changes; the height stays wrap-content.
         */
        public DialogBuilder setFullScreen() {
            mDialogParams.defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        public DialogBuilder setGravity(int gravity) {
            // Only 0 (top) and 1 (bottom) are recognized; any other value leaves the direction as
            // it was, which is centered by default.
            switch (gravity) {
                case 0:
                    mDialogParams.direction = Gravity.TOP;
                    break;
                case 1:
                    mDialogParams.direction = Gravity.BOTTOM;
                    break;
            }
            return this;
        }

        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialogParams.onCancelListener = onCancelListener;
            return this;
        }

        public DialogBuilder setOnClickListener(int viewId, View.OnClickListener listener) {
            // Keyed by view id, so registering the same id twice keeps only the last listener.
            mDialogParams.clickViewArray.put(viewId, listener);
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialogParams.onDismissListener = onDismissListener;
            return this;
        }

        public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            mDialogParams.onKeyListener = onKeyListener;
            return this;
        }

        public DialogBuilder setText(int viewId, int resId) {
            // The string is resolved now through the builder's context, not when the dialog is
            // built.
            mDialogParams.textArray.put(viewId, mDialogParams.context.get().getResources().getString(resId));
            return this;
        }

        public DialogBuilder setText(int viewId, CharSequence text) {
            mDialogParams.textArray.put(viewId, text);
            return this;
        }

        /**
         * This is the only public way to get a dialog out of the builder, so every built dialog is
         * shown immediately.
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
