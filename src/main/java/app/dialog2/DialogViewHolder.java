/*
 * Holds a dialog's content view and finds its children by id, caching each found view in a weak
 * reference so that repeated lookups skip findViewById. The content either comes from a layout
 * inflated with a context or is supplied directly through setContentView. In the second case no
 * context is stored, so setTextFromResource cannot resolve strings.
 */
package app.dialog2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class DialogViewHolder {

    public Context context;

    public View contentView;

    public SparseArray<WeakReference<View>> viewCache = new SparseArray<>();

    public DialogViewHolder(Context context, int contextResId){
        this();
        this.context = context;
        this.contentView = LayoutInflater.from(this.context).inflate(contextResId, null);
    }

    public DialogViewHolder(){
    }

    public View findView(int viewId){
        return findCachedView(viewId);
    }

    public View getContentView() {
        return contentView;
    }

    public EditText findEditText(int viewId){
        return (EditText) findCachedView(viewId);
    }

    public void setContentView(View contentView){
        this.contentView = contentView;
    }

    public void setClickListener(int viewId, View.OnClickListener clickListener){
        View view = findCachedView(viewId);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public void setText(int viewId , CharSequence text) {
        TextView tv = (TextView) findCachedView(viewId);
        // Null or empty text leaves the view's existing text unchanged.
        if (text != null && text.length() > 0) {
            tv.setText(text);
        }
    }

    public void setTextFromResource(int viewId, int stringResId){
        // The context is only set by the inflating constructor.
        String text = context.getResources().getString(stringResId);
        setText(viewId, text);
    }

    public final <T extends View>  T findCachedView(int viewId){
        WeakReference<View> cache = viewCache.get(viewId);
        //若找到WeakReference，就从中获得view
        View view = null;
        // A cache miss, or a reference whose view was collected, falls through to a fresh
        // findViewById on the content view.
        if (cache != null){
            view = cache.get();
        }
        //若未找到对应的view，则在根View中递归寻找
        if (view == null){
            view = contentView.findViewById(viewId);
            //将找到的view放入WeakReference中，一一对应
            if (view != null){
                // Only views that were found are cached, so an id that is absent from the layout
                // is searched again on every call.
                viewCache.put(viewId, new WeakReference<>(view));
            }
        }

        // The cast is unchecked, so a view of the wrong type only fails with ClassCastException
        // where the caller assigns it.
        return (T) view;
    }

}
