/*
 * Owns a dialog's content view, either inflated from a layout id or passed in, and finds child
 * views by id. It caches weak references, so a repeated id skips findViewById while that view is
 * still alive. Texts and click listeners are applied through the same lookup.
 */
package com.welreno.zj.android.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

public class ZDialogViewHelper {
   private View mContentView;
   private SparseArray<WeakReference<View>> mViews;
   private Context mContext;

    /**
     * The layout is inflated with a null root, so the root element's layout_ attributes have no
     * parent to apply to.
     */
    public ZDialogViewHelper(Context context, int contentViewId) {
       this();
       this.mContext = context;
        // cretate contentview
        mContentView = LayoutInflater.from(mContext).inflate(contentViewId, null);
    }
    public ZDialogViewHelper() {
        mViews = new SparseArray<>();
    }

    public View getContentView() {
        return mContentView;
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void setText(int viewId, @StringRes int stringResId) {
        // mContext is set only by the layout-id constructor, so this overload needs a helper built
        // that way.
        setText(viewId, mContext.getResources().getString(stringResId));
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // Null or empty text leaves the view's current text.
        if (text != null && text.length() > 0) {
            tv.setText(text);
        }
    }

    private <T extends View> T getView(int viewId) {
       WeakReference<View> viewWeakReference = mViews.get(viewId);
       View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        if (view == null) {
            // look the view up in the content view and cache a weak reference to it
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<View>(view));
            }

        }
        // Unchecked cast: a view of another type fails with ClassCastException where the caller
        // assigns it.
        return (T) view;
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);

}
    public View findView(int viewId) {
        return getView(viewId);

    }
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // Ids not found in the content view are ignored.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }



}
