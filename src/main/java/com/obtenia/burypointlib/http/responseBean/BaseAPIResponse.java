/*
 * Generic response envelope with a string code, a message and a payload of type T.
 */
package com.obtenia.burypointlib.http.responseBean;

public class BaseAPIResponse<T> {
    public String code;
    public String msg;
    public T data;
}
