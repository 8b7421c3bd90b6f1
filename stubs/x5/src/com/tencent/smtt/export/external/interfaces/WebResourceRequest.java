// Stand-in for the Tencent X5/TBS WebView (native browser core; device): a request the page makes.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
