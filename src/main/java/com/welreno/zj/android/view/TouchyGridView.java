/*
 * Grid view that sends presses landing outside every item to an OnNoItemClickListener while
 * keeping the normal grid touch handling.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class TouchyGridView extends GridView {
    public OnNoItemClickListener noItemListener;

    public interface OnNoItemClickListener {
        void onNoItemClick();
    }

    public void setOnNoItemClickListener(OnNoItemClickListener listener) {
        noItemListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // pointToPosition returns -1 when no item is under the point; only ACTION_DOWN counts, so
        // one press fires one callback, and the event still goes to super.
        if (pointToPosition((int) event.getX(),
                (int) event.getY()) == -1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (noItemListener != null) {
                noItemListener.onNoItemClick();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public TouchyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
