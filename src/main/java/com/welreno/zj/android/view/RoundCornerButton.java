package com.welreno.zj.android.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button on a rounded rectangle whose fill colour is set with setBg. */
public class RoundCornerButton extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public RoundCornerButton(Context context) {
        this(context, null);
    }

    public RoundCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(context.getResources().getDisplayMetrics().density * 4);
        setBackground(background);
    }

    public void setBg(int color) {
        background.setColor(color);
        invalidate();
    }

    /** The fill and the 1dp border colours; 0 leaves either transparent. */
    public void applyStyle(int fillColor, int strokeColor) {
        background.setColor(fillColor);
        background.setStroke(Math.round(getResources().getDisplayMetrics().density), strokeColor);
        invalidate();
    }
}
