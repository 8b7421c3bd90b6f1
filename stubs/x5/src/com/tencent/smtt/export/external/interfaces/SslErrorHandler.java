// Stand-in for the Tencent X5/TBS WebView (native browser core; device): decides on a certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
