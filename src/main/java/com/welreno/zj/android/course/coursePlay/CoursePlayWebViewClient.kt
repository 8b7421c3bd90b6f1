/*
 * Routes link taps in the lesson page. An http or https link whose host matches the host of
 * CourseConfig.lessonContentUrl reloads in the same view. Any other link is handed to an external
 * app through ACTION_VIEW, and failures are ignored. Every branch returns true, so the WebView
 * never navigates on its own.
 */
package com.welreno.zj.android.course.coursePlay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class CoursePlayWebViewClient: WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request?.getUrl() ?: return true
        if (isLessonHost(uri)) {
            view?.loadUrl(uri.toString())
        } else {
            val context = view?.context ?: return true
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // 没有可打开该链接的应用时忽略
            }
        }
        return true
    }

    /**
     * Hosts are compared case-insensitively. Schemes other than http or https, such as mailto,
     * never match.
     */
    private fun isLessonHost(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "http" && scheme != "https") return false
        val baseHost = Uri.parse("${CourseConfig.lessonContentUrl}").host ?: return false
        return baseHost.equals(uri.host, ignoreCase = true)
    }
}
