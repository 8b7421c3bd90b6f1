// Stand-in for the Tencent X5/TBS WebView (native browser core; device): a value handed back; the same as the system one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
