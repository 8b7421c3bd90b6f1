/*
 * Loads every requested URL in the same WebView and reports the navigation as handled.
 */
package com.welreno.zj.android.course.imageText

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class SelfLoadWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
