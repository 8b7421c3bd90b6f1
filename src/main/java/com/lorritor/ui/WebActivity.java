/*
 * Shows the "url" extra in a full-screen WebView under the "title" extra. Setting a WebViewClient
 * keeps link navigation inside this view.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a help page of the recognition screens, titled with the extra "title".
 */
public class WebActivity extends Activity {
    public static Intent createIntent(Context context, String url, String title) {
        return new Intent(context, WebActivity.class).putExtra("url", url).putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without a url the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
