package com.welreno.zj.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The H5 pages' WebView: a thin loading bar across the top follows the page's progress until a
 * page sets its own WebChromeClient, and the title the page set is kept for the title bar.
 */
public class ProgressWebView extends WebView {
    private final ProgressBar progressbar;
    private String title;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressbar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressbar.setProgress(newProgress);
                progressbar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The title set by the page's host, else the loaded document's title. */
    @Override
    public String getTitle() {
        return title != null ? title : super.getTitle();
    }
}
