// Stand-in for the Tencent X5/TBS WebView (native browser core; device): hooks into the X5 core's view.
package com.tencent.smtt.export.external.extension.interfaces;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public interface IX5WebViewClientExtension {
    boolean onTouchEvent(MotionEvent event, View view);

    boolean onInterceptTouchEvent(MotionEvent event, View view);

    boolean dispatchTouchEvent(MotionEvent event, View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view);

    void computeScroll(View view);

    void onReceivedViewSource(String source);

    void invalidate();

    void onResponseReceived(WebResourceRequest request, WebResourceResponse response, int statusCode);
}
