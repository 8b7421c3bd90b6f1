/*
 * Caller-supplied result handler; its Type tells BaseCallBack what to convert the response data
 * into before success is called.
 */
package com.obtenia.hnet;

import java.lang.reflect.Type;

public abstract class NetCallBack  {
    public Type getType() {
        return type;
    }

    private Type type;
    public NetCallBack(Type type){
        this.type = type;
    }
    public abstract void success(BaseResponse baseResponse);
    public abstract void failure(String errorMsg);
}
