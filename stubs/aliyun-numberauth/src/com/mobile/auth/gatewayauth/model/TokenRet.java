// Stand-in for the Aliyun number authentication SDK (not served; needs a SIM and the carrier's
// gateway): the JSON result handed to TokenResultListener.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one result's code, message and token. fromJson gives null for unparsable or null input,
 * and a null field is left out of toJsonString's JSON.
 */
public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject o = new JSONObject(json);
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
        return ret;
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            o.put("token", token);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
