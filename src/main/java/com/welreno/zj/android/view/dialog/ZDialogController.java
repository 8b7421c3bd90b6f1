/*
 * Links a ZDialog, its window and the ZDialogViewHelper that holds its content view. ZDialogParams
 * carries everything a Builder collected, and its apply installs it in a fixed order: content view
 * and helper, then texts, then click listeners, then window gravity, animation and size. The
 * per-view methods here only forward to the helper, so they work only after apply or
 * setZDialogViewHelper has supplied one.
 */
package com.welreno.zj.android.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public class ZDialogController {
    private ZDialog mZDialog;
    private Window mWindow;
    private ZDialogViewHelper mZDialogViewHelper;

    public ZDialogController(ZDialog dialog, Window window) {
        this.mZDialog = dialog;
        this.mWindow = window;
    }

    public ZDialog getZDialog() {
        return mZDialog;
    }

    public Window getWindow() {
        return mWindow;
    }

    public void setZDialogViewHelper(ZDialogViewHelper viewHelper) {
        this.mZDialogViewHelper = viewHelper;
    }

    public void setText(int viewId, CharSequence text) {
        mZDialogViewHelper.setText(viewId, text);
    }

    public EditText getEditText(int viewId) {
        return mZDialogViewHelper.getEditText(viewId);
    }
    public View findView(int viewId) {
        return mZDialogViewHelper.findView(viewId);
    }
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        mZDialogViewHelper.setOnClickListener(viewId, listener);
    }

    public static class ZDialogParams {
        //此处params传递参数给controlle对点的viewArray赋值
        public int themeResId;
        /**
         * Held weakly and read again when inflating or resolving strings, so the context must
         * still be alive at those points.
         */
        public WeakReference<Context> context;
        public int defaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT;//default: 按照layout实际大小显示,然后参与layout_gravity定位
        public int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int direction = Gravity.CENTER;// default: 居中
        public int animation = 0;
        public boolean cancelable;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;

        public SparseArray<CharSequence> textArray = new SparseArray<>();//收集用户要替换的文本信息
        public SparseArray<View.OnClickListener> clickViewArray = new SparseArray<>();//收集用户设置的点击事件信息
        public View contentView;//自定义填充的内容view
        public int contentResId;//要填充的layout id

        public ZDialogParams(Context context, int themeResId) {
            this.context = new WeakReference<>(context);
            this.themeResId = themeResId;
        }

        public void apply(ZDialogController controller) {
            // If both a layout id and a view were set, the view branch replaces the inflated
            // helper; the Builder setters normally leave only one of them set.
            ZDialogViewHelper zDialogViewHelper = null;
            // 1、设置布局 contentView
            if (contentResId != 0) {
                zDialogViewHelper = new ZDialogViewHelper(this.context.get(), contentResId);
            }
            //直接传入的 contentView
            if (contentView != null) {
                zDialogViewHelper = new ZDialogViewHelper();
                zDialogViewHelper.setContentView(contentView);
            }
            // With neither a layout id nor a view there is nothing to show, so building fails
            // here.
            if (zDialogViewHelper == null) {
                throw new IllegalArgumentException("please do setContentView() first");
            }
            // 给 dialog 设置布局
            if (zDialogViewHelper.getContentView() != null){
             controller.getZDialog().setContentView(zDialogViewHelper.getContentView());
            }

            // Must come before the text and click loops, which reach their views through this
            // helper.
            controller.setZDialogViewHelper(zDialogViewHelper);

            // 2、设置文本
            int textArraySize = textArray.size();
            for (int i = 0; i < textArraySize; i++) {
                // The helper skips null or empty text, so the layout's own text stays.
                controller.setText(textArray.keyAt(i), textArray.valueAt(i));
            }

            // 3、设置点击
            int clickArraySize = clickViewArray.size();
            for (int i = 0; i < clickArraySize; i++) {
                controller.setOnClickListener(clickViewArray.keyAt(i), clickViewArray.valueAt(i));
            }

            Window window = controller.getWindow();
            // CENTER unless setGravity was called with 0 or 1.
            window.setGravity(direction);
            // 0 keeps the animation from the theme.
            if (animation != 0) {
                window.setWindowAnimations(this.animation);
            }
            // Width and height come from the params; e.g. setFullScreen gives a full-width window
            // whose height still wraps its content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = defaultWidth;
            lp.height = defaultHeight;
            window.setAttributes(lp);

        }
    }
}
