// Stand-in for XHttp2 (not served): requests kept under a tag, so they can be cancelled by it.
package com.xuexiang.xhttp2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

public class XHttpSDK {
    private static final Map<Object, Disposable> REQUESTS = new ConcurrentHashMap<>();

    public static void addRequest(Object tag, Disposable request) {
        Disposable old = REQUESTS.put(tag, request);
        if (old != null && old != request) old.dispose();
    }

    public static void cancelRequest(Object tag) {
        Disposable request = REQUESTS.remove(tag);
        if (request != null) request.dispose();
    }
}
