/*
 * Base for request callbacks. The constructor's Type tells JsonCallback what to parse the response
 * data into.
 */
package net.jalvovia;

import network.ApiResponse;

import java.lang.reflect.Type;

public abstract class TypedCallback {
    public Type responseType;

    public TypedCallback(Type responseType) {
        this.responseType = responseType;
    }

    public Type getResponseType() {
        return responseType;
    }

    public abstract void onError(String errorMessage);

    public abstract void onSuccess(ApiResponse response);
}
