package com.welreno.zj.android.activity.previewBigPhoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The big-picture pager. A zoomed photo may hand it a multi-touch event whose pointer the pager
 * no longer knows; such an event is not intercepted instead of crashing.
 */
public class ImageOriginPager extends ViewPager {
    public ImageOriginPager(Context context) {
        super(context);
    }

    public ImageOriginPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
