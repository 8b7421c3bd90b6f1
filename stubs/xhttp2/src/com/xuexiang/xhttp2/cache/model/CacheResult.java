// Stand-in for XHttp2 (not served): a cached response wrapper; the app only tests for the type.
package com.xuexiang.xhttp2.cache.model;

public class CacheResult<T> {
    public boolean isFromCache;
    public T data;
}
