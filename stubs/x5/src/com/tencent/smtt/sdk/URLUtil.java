// Stand-in for the Tencent X5/TBS WebView (native browser core; device): URL helpers of the system WebView.
package com.tencent.smtt.sdk;

public class URLUtil {
    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType);
    }
}
