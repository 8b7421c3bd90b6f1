/*
 * A finger lifted over the end compound drawable counts as a tap on a delete button and empties
 * the text. Every other touch goes to the normal edit-text handling.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/** An edit text whose end drawable, when set, is a delete button that clears the text. */
public class DeleteEditTextView extends AppCompatEditText {
    public DeleteEditTextView(Context context) {
        super(context);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable delete = getCompoundDrawablesRelative()[2];
        // The hit area is the drawable's width just inside the end padding, measured from the
        // right edge. With width 300, padding 10 and a 24-pixel icon, x from 266 counts.
        if (delete != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - delete.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
