/*
 * Shows either the privacy policy or the user service agreement in an embedded web view, chosen by
 * a boolean extra that start() sets. If the device reports no network when the screen opens, a
 * copy bundled in the app's assets is loaded instead of the remote page. The network check happens
 * only that once. Both the back icon and the system back key close the screen with a slide-down
 * animation.
 */
package com.welreno.zj.android.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;

import app.util3.NetworkUtils2;

/**
 * 隐私政策
 */

public class PrivacyActivity extends BaseActivity {
    private static final String INTENT_PRIVACY = "intent_privacy";

    /**
     * Pass true for the privacy policy and false for the user service agreement; a missing extra
     * also shows the agreement.
     */
    public static void start(Context context,boolean isPrivacy) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(INTENT_PRIVACY, isPrivacy);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_h5);
        initDataAndEvent();
    }
    public void initDataAndEvent() {
        WebView webview = (WebView) findViewById(R.id.wv_webview);
        ImageView back = (ImageView) findViewById(R.id.iv_pop);
        back.setOnClickListener((View v) -> {
            finish();
            overridePendingTransition(0, R.anim.platform_slide_out_to_bottom);
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String s) {
                // Every link is loaded in this same web view and true is returned, so links open
                // here instead of being handed to another app.
                webview.loadUrl(s);
                return true;
            }

        });


        // JavaScript and DOM storage are enabled for the loaded pages, and LOAD_DEFAULT uses
        // cached responses under normal HTTP cache rules.
        webview.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webview.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        boolean isPrivacy = getIntent().getBooleanExtra(INTENT_PRIVACY, false);// false 说明是用户服务协议

        if (isPrivacy) {
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                webview.loadUrl("file:///android_asset/html/yinsi.html");
            } else {
                webview.loadUrl("https://m.provider.example/Protol/yinsi/shdh/expert");
            }

        } else {
            if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                webview.loadUrl("file:///android_asset/html/sdkuserprotol.html");
            } else {
                webview.loadUrl("https://h5.provider.example/SDUserProtol");
            }
        }

    }

    @Override
    public void onBackPressed() {
        finish();
        // The exit animation is requested right after finish(), in the same order as the back
        // icon's handler.
        overridePendingTransition(0, R.anim.platform_slide_out_to_bottom);
    }
}
