/*
 * Links a CustomDialog to its window and to a DialogViewHolder; text and click calls go through
 * that holder. DialogParams is the builder's store of settings. Its apply() pushes them onto a
 * controller in a fixed order: choose the content, set it on the dialog, install the holder, then
 * texts, clicks, gravity, animation and size.
 */
package app.dialog2;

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

public class DialogController {

    public CustomDialog dialog;

    public Window window;

    /**
     * This is null until setViewHolder is called, and findView, findEditText, setClickListener and
     * setText all depend on it.
     */
    public DialogViewHolder viewHolder;

    public DialogController(CustomDialog dialog, Window window){
        this.dialog = dialog;
        this.window = window;
    }

    public View findView(int viewId){
        return viewHolder.findView(viewId);
    }

    public EditText findEditText(int viewId){
        return viewHolder.findEditText(viewId);
    }

    public Window getWindow(){
        return this.window;
    }

    public CustomDialog getDialog(){
        return this.dialog;
    }

    public void setClickListener(int viewId, View.OnClickListener clickListener) {
        viewHolder.setClickListener(viewId, clickListener);
    }

    public void setText(int viewId , CharSequence text){
        viewHolder.setText(viewId, text);
    }

    public void setViewHolder(DialogViewHolder viewHolder){
        this.viewHolder = viewHolder;
    }

    public static class DialogParams{
        /**
         * Held weakly so that the params do not keep the Context alive.
         */
        public WeakReference<Context> context;

        public int themeResId;

        public boolean cancelable;

        public DialogInterface.OnCancelListener onCancelListener;

        public DialogInterface.OnKeyListener onKeyListener;

        public DialogInterface.OnDismissListener onDismissListener;

        public int contentResId;

        public View contentView;

        /**
         * Only the builder's setFullScreen changes this, to MATCH_PARENT; the builder never
         * changes the height.
         */
        public int defaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

        public int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;


        public int direction = Gravity.CENTER;

        public int animation = 0;

        public SparseArray<CharSequence> textArray = new SparseArray<>();

        public SparseArray<View.OnClickListener> clickViewArray= new SparseArray<>();


        public DialogParams(Context context, int themeResId){
            this.context = new WeakReference<>(context);
            this.themeResId = themeResId;

        }

        public void apply(DialogController controller) {

            DialogViewHolder viewHolder = null;
            // If both a resource id and a view were set, the view wins because it is checked
            // second, although the builder's setters clear one when the other is set.
            if (contentResId != 0) {
                viewHolder = new DialogViewHolder(context.get(), contentResId);
            }
            if (contentView != null) {
                viewHolder = new DialogViewHolder();
                viewHolder.setContentView(contentView);
            }
            // Neither content source is set, so apply fails here before touching the dialog.
            if (viewHolder == null) {
                throw new IllegalArgumentException("please do setContentView() first");
            }
            if (viewHolder.getContentView() != null) {
                controller.getDialog().setContentView(viewHolder.getContentView());
            }
            //给Dialog设置内容显示页
            controller.setViewHolder(viewHolder);
            //初始化文字
            for (int i=0; i<textArray.size(); i++) {
                controller.setText(textArray.keyAt(i), textArray.valueAt(i));
            }
            //初始化点击事件
            for (int i = 0; i < clickViewArray.size(); i++) {
                controller.setClickListener(clickViewArray.keyAt(i), clickViewArray.valueAt(i));
            }
            //初始化显示的位置
            Window window = controller.getWindow();
            window.setGravity(direction);
            //初始化入场动画
            if (animation!=0){
                window.setWindowAnimations(animation);
            }
            //初始化宽高
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = defaultWidth;
            params.height = defaultHeight;
            window.setAttributes(params);
        }
    }

}
