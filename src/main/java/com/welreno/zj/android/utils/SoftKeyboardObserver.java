/*
 * Infers whether the soft keyboard is showing from changes in the window's visible height. On each
 * global layout of the activity's decor view, checkKeyboardState compares the visible frame height
 * with the last recorded height. A shrink of more than 200 px is reported as shown and a growth of
 * more than 200 px as hidden, each with the difference.
 */
package com.welreno.zj.android.utils;

import android.graphics.Rect;
import android.view.View;

import com.welreno.zj.android.base.BaseActivity;

public class SoftKeyboardObserver {
    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }
    public View decorView;
    public int lastHeight;
    public KeyboardListener listener;
    /**
     * The observer is not stored; the layout listener that its constructor registers keeps it
     * reachable.
     */
    public static void attach(BaseActivity context, KeyboardListener listener) {
        SoftKeyboardObserver observer = new SoftKeyboardObserver(context);
        observer.setKeyboardListener(listener);
    }
    public SoftKeyboardObserver(BaseActivity context) {
        decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(()-> checkKeyboardState());
    }

    private void checkKeyboardState() {
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int mDisplayHeight = rect.height();
        System.out.println(mDisplayHeight+"");
        // The first layout only records a baseline. Changes of 200 px or less leave lastHeight as
        // it is, so heights of 1800 and then 1750 report nothing, and a later 1500 reports shown
        // with 300.
        if (lastHeight == 0) {
            lastHeight = mDisplayHeight;
            return;
        }
        if(lastHeight == mDisplayHeight) {
            return;
        }else if (lastHeight - mDisplayHeight > 200) {
            // visible height shrank
            if(listener != null) listener.onKeyboardShown(lastHeight - mDisplayHeight);
            lastHeight = mDisplayHeight;
            return;
        } else if (mDisplayHeight - lastHeight > 200) {
            // visible height grew
            if(listener != null) listener.onKeyboardHidden(mDisplayHeight - lastHeight);
            lastHeight = mDisplayHeight;
        }
    }

    public final void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }
}
