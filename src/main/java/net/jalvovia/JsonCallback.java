/*
 * Adapts OkHttp's callback to TypedCallback. It parses the whole body as an ApiResponse and then
 * re-converts its data field into the callback's declared type. Network failures and parse errors
 * both go to onError. The HTTP status code is not checked.
 */
package net.jalvovia;

import network.ApiResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JsonCallback implements Callback {
    public TypedCallback callback;

    public JsonCallback(TypedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String jsonResult = response.body().string();
        ApiResponse apiResponse;
        try {
            // convert json str to ApiResponse type
            apiResponse = JsonUtils.getGson().fromJson(jsonResult, ApiResponse.class);
            // parse object data field
            Object object = JsonUtils.convertToType(apiResponse.getData(), callback.getResponseType());
            apiResponse.setData(object);
        } catch (Exception e) {
            callback.onError(e.getLocalizedMessage());
            e.printStackTrace();
            return;
        }
        // Kept outside the try, so an exception thrown by the caller's onSuccess is not reported
        // as onError.
        callback.onSuccess(apiResponse);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onError(e.getLocalizedMessage());
    }
}
