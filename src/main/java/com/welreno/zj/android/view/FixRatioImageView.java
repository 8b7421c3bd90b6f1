/*
 * Replaces the height the parent offers with one derived from the offered width, so the layout
 * height and the image content do not change the shape.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view of a fixed shape: its height is its width times the ratio (16:9 landscape). */
public class FixRatioImageView extends AppCompatImageView {
    private final float ratio = 9f / 16f;

    public FixRatioImageView(Context context) {
        super(context);
    }

    public FixRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is EXACTLY width × 9/16, truncated, so a width of 1080 gives a height of
        // 607. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY));
    }
}
