package com.lorritor;

/**
 * One request to the recognition service: the address and the JSON text to post.
 */
public class ApiRequest {
    public final String url;
    public final String body;

    public ApiRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
