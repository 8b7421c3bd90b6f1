/*
 * Handles the X5 web view's touch and scroll callbacks by passing each one to the web view's
 * matching super_ method. It also records whether the last over-scroll was clamped horizontally.
 * onTouchEvent uses that flag to let parent views take over a horizontal drag only once the page
 * has reached its left or right edge.
 */
package com.welreno.zj.android.h5;

import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public class WebViewScrollClient implements WebViewCallbackClient {

    public WebView webView;
    /**
     * Written on every over-scroll from clampedX and reset at the start of each gesture.
     */
    public boolean overScrolled = false;

    public WebViewScrollClient(WebView wv) {
        webView = wv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View realWebView) {
        return webView.super_onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View realWebView) {
        return webView.super_dispatchTouchEvent(event);
    }

    @Override
    @TargetApi(9)
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View realWebView) {
        webView.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        overScrolled = clampedX;
    }

    @Override
    @TargetApi(9)
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent, View realWebView) {
        return webView.super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View realWebView) {
        webView.super_onScrollChanged(l, t, oldl, oldt);
    }

    /*
     * While the page has not been clamped at a horizontal edge, parents are kept
     * from intercepting move events, so the web view scrolls on its own.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev, View realWebView) {

        // Example: on a touch down, parents are blocked from intercepting. Moves keep them blocked
        // while the page can still scroll sideways. Once a move hits an edge, clampedX becomes
        // true, the next move lets a parent such as a pager intercept, and up or cancel releases
        // the block.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                this.overScrolled = false;

                // keep parents from intercepting this gesture
                webView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                webView.requestDisallowInterceptTouchEvent((!this.overScrolled));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                webView.requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The flags only change which view may intercept; the event is still passed on to the web
        // view.
        return webView.super_onTouchEvent(ev);
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void computeScroll(View realWebView) {
        webView.super_computeScroll();
    }

}
