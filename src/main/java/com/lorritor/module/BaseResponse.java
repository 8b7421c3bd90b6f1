/*
 * Every constructor but the empty one fills success, errorcode and message: parsed from reply
 * text, copied from given values, or taken from a ResponseError with success "false". Only a reply
 * parsed without error keeps its text for toJson; otherwise toJson serializes the fields with
 * Gson.
 */
package com.lorritor.module;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A reply of the recognition service, or a local error: success is "true" or "false", errorcode
 * and message tell why. A reply read from JSON keeps that JSON, so toJson() gives back every field.
 */
public class BaseResponse implements Serializable {
    public enum ResponseError {
        AUTHORITY_FAILD("900001", "权限被拒绝"),
        CONNECT_TIMEOUT("900002", "网络异常"),
        UI_AUTHORIZE("900003", "未授权的流程"),
        VIDEO_FACE_VERSION_LOW("900004", "不支持视频活体"),
        LIVE_TIME_OUT("900005", "活体检测超时"),
        LIVE_OVER_TIMES("900006", "活体检测失败次数过多"),
        LIVE_FACE_OUT("900008", "人脸离开检测区域"),
        USER_CANCEL("900009", "用户取消");

        public final String code;
        public final String message;

        ResponseError(String code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public String success;
    public String errorcode;
    public String message;
    public String session_id;
    /**
     * Transient, so Gson leaves it out of toJson's output and Java serialization drops it; a
     * deserialized copy rebuilds its JSON from the fields.
     */
    private transient String json;

    public BaseResponse() {
    }

    public BaseResponse(String json) {
        this.json = json;
        try {
            JSONObject object = new JSONObject(json);
            // optString turns a non-string value into text, so a boolean true in the reply becomes
            // "true" and passes isSuccess; an absent key stays null.
            success = object.optString("success", null);
            errorcode = object.optString("errorcode", null);
            message = object.optString("message", null);
            session_id = object.optString("session_id", null);
        } catch (JSONException | NullPointerException e) {
            success = "false";
            errorcode = ResponseError.CONNECT_TIMEOUT.code;
            message = ResponseError.CONNECT_TIMEOUT.message;
            this.json = null;
        }
    }

    /**
     * Note the argument order: success comes last.
     */
    public BaseResponse(String errorcode, String message, String success) {
        this.errorcode = errorcode;
        this.message = message;
        this.success = success;
    }

    public BaseResponse(ResponseError error) {
        this(error.code, error.message, "false");
    }

    public boolean isSuccess() {
        return "true".equals(success);
    }

    public String getRet_code() {
        return errorcode;
    }

    public String getRet_msg() {
        return message;
    }

    public String toJson() {
        return json != null ? json : new Gson().toJson(this);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
