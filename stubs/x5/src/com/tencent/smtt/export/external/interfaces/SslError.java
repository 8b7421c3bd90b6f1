// Stand-in for the Tencent X5/TBS WebView (native browser core; device): a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    String getUrl();
}
