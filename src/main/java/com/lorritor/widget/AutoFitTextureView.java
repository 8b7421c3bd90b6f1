/*
 * A TextureView that keeps a requested width-to-height ratio by shrinking one side of the space
 * its parent offers.
 */
package com.lorritor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import app.face.LogUtils2;

public class AutoFitTextureView extends TextureView {
    public static final String LOG_TAG = AutoFitTextureView.class.getSimpleName();
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Zero in either argument turns the ratio off, and the view then takes the full offered size.
     * requestLayout triggers a fresh onMeasure.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
        LogUtils2.logVerboseTagged(LOG_TAG, "mRatioWidth: " + ratioWidth);
        LogUtils2.logVerboseTagged(LOG_TAG, "mRatioHeight: " + ratioHeight);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        LogUtils2.logInfoTagged(LOG_TAG, "screen size: " + width + "x" + height);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Compares the offered width with the width the ratio needs at full height. With
            // 1080x1920 offered and a 3:4 ratio, the full height needs 1440 wide, which exceeds
            // 1080. The height therefore becomes 1080*4/3 = 1440, giving 1080x1440. Integer
            // division truncates.
            if (width < height * ratioWidth / ratioHeight) {
                LogUtils2.logVerboseTagged(LOG_TAG, "change height:" + width * ratioHeight / ratioWidth);
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                LogUtils2.logVerboseTagged(LOG_TAG, "change width:" + height * ratioWidth / ratioHeight);
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }

    }

}
