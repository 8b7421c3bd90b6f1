/*
 * RelativeLayout that forces its height to equal its width by measuring again with both sides
 * fixed to the width it first computes.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 *
 * 这是一个正方形的自定义RelativeLayout
 * 高度跟随宽度，使两者相等
 *
 */

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
       super(context);
    }
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With a minimum of 0, getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for
    // UNSPECIFIED; only the width result is used afterwards.
    setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));
    int childWidthSize=getMeasuredWidth();//得到自身的宽度
    // Both specs become EXACTLY at that width, so children are measured in a square; width EXACTLY
    // 400 with height AT_MOST 900 measures as 400 by 400.
    widthMeasureSpec=heightMeasureSpec=View.MeasureSpec.makeMeasureSpec(childWidthSize,View.MeasureSpec.EXACTLY);//指定宽高为MesuredWidth
    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
}
