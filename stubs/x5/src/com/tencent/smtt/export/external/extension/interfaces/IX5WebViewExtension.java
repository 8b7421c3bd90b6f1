// Stand-in for the Tencent X5/TBS WebView (native browser core; device): extension of the X5 core. Without the core,
// WebView.getX5WebViewExtension() returns null, as the real SDK does on the system WebView.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setWebViewClientExtension(IX5WebViewClientExtension extension);
}
