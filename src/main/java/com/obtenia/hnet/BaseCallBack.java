/*
 * Adapts an OkHttp Callback to NetCallBack. Transport failures go to failure with the exception
 * message. Responses are parsed into BaseResponse, and their data is re-mapped to the callback's
 * Type before success is called; any parsing error goes to failure instead.
 */
package com.obtenia.hnet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BaseCallBack implements Callback {
    private NetCallBack callBack;

    public BaseCallBack(NetCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callBack.failure(e.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read as a string whatever the HTTP status, so error responses are parsed the
        // same way.
        String resultStr = response.body().string();
        BaseResponse baseResponse;
        try {
            baseResponse = Util.getGson().fromJson(resultStr, BaseResponse.class);
            Object dataObject = Util.mapToListBean(baseResponse.getData(), callBack.getType());
            baseResponse.setData(dataObject);
        } catch (Exception e) {
            callBack.failure(e.getLocalizedMessage());
            e.printStackTrace();
            return;
        }
        callBack.success(baseResponse);

    }
}
