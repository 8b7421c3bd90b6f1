/*
 * Implements HttpClientBase by passing the url, headers and body to HttpClient.execute with the
 * fixed first argument 1, and returns its string result.
 */
package app.util2;

import java.util.HashMap;
import java.util.Map;

import http.HttpClientBase;

import params.HttpClient;

/**
 * Http 请求
 */

public class HttpRequestAdapter implements HttpClientBase {
    @Override
    public String request(String url, byte[] data, Map<String, String> headers) {
        // The headers map is cast to HashMap, so any other Map implementation throws
        // ClassCastException.
        return HttpClient.execute(1, url, (HashMap) headers, data);
    }
}
