// Stand-in for XHttp2 (not served): the entry that builds a request.
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.DownloadRequest;

public class XHttp {
    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }
}
