/*
 * Dialog built from a reusable description. Builder collects a layout or view, per-id texts and
 * click listeners, gravity, animation, size, cancelability and dialog listeners into a
 * ZDialogController.ZDialogParams. create() builds a ZDialog with the same theme, lets the params
 * apply themselves to its controller, and then sets cancelability and the listeners; show() does
 * that and displays the dialog. Afterwards the dialog's own lookup and click methods reach the
 * views through the controller and its view helper.
 */
package com.welreno.zj.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.welreno.zj.android.R;

public class ZDialog extends Dialog {

    /**
     * Created by every constructor, but its view helper exists only after ZDialogParams.apply has
     * run, as in Builder.create; the lookup methods below need a dialog made that way.
     */
    private ZDialogController mDialogController;

    public ZDialog(Context context) {
        super(context, R.style.user_ZDialogDefaultStyle);
        init();
    }

    private void init() {
        mDialogController = new ZDialogController(this, getWindow());
    }

    public ZDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();

    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mDialogController.setOnClickListener(viewId, listener);
    }

    /**
     * Casts the found view, so a view of another type throws ClassCastException; an id that is not
     * found returns null.
     */
    public EditText getEditText(int viewId){
        return mDialogController.getEditText(viewId);
    }

    public View findDialogView(int viewId){
        return mDialogController.findView(viewId);
    }

    public static class Builder {

        private ZDialogController.ZDialogParams mDialogParams;

        public Builder(Context context) {
            this(context, R.style.user_ZDialogDefaultStyle);
        }

        public Builder(Context context, @StyleRes int themeResId) {
            mDialogParams = new ZDialogController.ZDialogParams(context, themeResId);
            // Every Builder starts with the default animation; setAnimation replaces it, and 0
            // keeps the theme's own animation.
            mDialogParams.animation = R.style.user_ZDialogDefaultAnimation;
        }

        public Builder setContentView(View view) {
            // The view setter and the layout-id setter clear each other, so the last call wins.
            mDialogParams.contentView = view;
            mDialogParams.contentResId = 0;
            return this;
        }


        public Builder setContentView(@LayoutRes int layoutResId) {
            mDialogParams.contentResId = layoutResId;
            mDialogParams.contentView = null;
            return this;
        }

        public Builder setText(@IdRes int viewId, CharSequence text) {
               mDialogParams.textArray.put(viewId, text);
               return this;
        }

        public Builder setText(@IdRes int viewId, @StringRes int stringResId) {
            // The string is resolved at once through the weakly held context, so that context must
            // still be alive when this is called.
            mDialogParams.textArray.put(viewId, mDialogParams.context.get().getResources().getString(stringResId));
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            // One listener per id; a second call with the same id replaces the first.
            mDialogParams.clickViewArray.put(viewId, listener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener){
            mDialogParams.onDismissListener = listener;
            return this;
        }
        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener){
            mDialogParams.onCancelListener = listener;
            return this;
        }
        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener){
            mDialogParams.onKeyListener = listener;
            return this;
        }

        public Builder setFullScreen() {
            // Only the width changes; the height stays WRAP_CONTENT.
            mDialogParams.defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        // 0: top, 1: bottom; other values leave the direction unchanged
        public Builder setGravity(int gravity) {
            switch (gravity){
                case 0:
                    mDialogParams.direction = Gravity.TOP;
                    break;
                case 1:
                    mDialogParams.direction = Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
            return this;
        }

        public Builder setAnimation(@StyleRes int styleAnimation) {
            mDialogParams.animation = styleAnimation;
            return this;
        }

        public Builder setCancelAble(boolean cancelable) {
            // Defaults to false, so without this call the dialog cannot be cancelled by back
            // presses or outside taps.
            mDialogParams.cancelable = cancelable;
            return this;
        }

        public ZDialog show() {
            ZDialog zDialog = create();
            // Returned so the caller can later look up views or set click listeners through the
            // dialog.
            zDialog.show();
            return zDialog;
        }

        private ZDialog create() {
            ZDialog zDialog = new ZDialog(mDialogParams.context.get(), mDialogParams.themeResId);
            // Installs the content, texts, clicks and window settings before the dialog is shown;
            // apply throws IllegalArgumentException if no content was set.
            mDialogParams.apply(zDialog.mDialogController);
            zDialog.setCancelable(mDialogParams.cancelable);
            zDialog.setOnCancelListener(mDialogParams.onCancelListener);
            zDialog.setOnDismissListener(mDialogParams.onDismissListener);
            zDialog.setOnKeyListener(mDialogParams.onKeyListener);

            return zDialog;
        }

        public Builder setDecorView(int left, int top, int right, int bottom) {
            return this;
        }
    }
}
