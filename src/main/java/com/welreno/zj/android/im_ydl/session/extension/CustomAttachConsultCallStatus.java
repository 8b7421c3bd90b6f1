/*
 * Converts a consult call status message between JSON and this object's fields. packData writes
 * status, caller, callee, duration, isConsultOrder and pullCall under fixed keys, and parseData
 * reads the same keys back, so each key constant must match on both sides for a value to survive a
 * round trip. The code 32 passed to the superclass is the code the parser maps to this class.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachConsultCallStatus extends CustomAttachment {

    private final String KEY_STATUS = "status";
    private final String KEY_CALLER = "caller";
    private final String KEY_CALLEE = "callee";
    private final String KEY_DURATION = "duration";
    private final String KEY_IS_CONSULT_ORDER = "isConsultOrder";
    private final String KEY_PULL_CALL = "pullCall";

    private String isConsultOrder;
    private String status;
    private String caller;
    private String callee;
    private String duration;
    private Integer pullCall;

    public CustomAttachConsultCallStatus() {
        super(32);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_STATUS, status);
        data.put(KEY_CALLER, caller);
        data.put(KEY_CALLEE, callee);
        data.put(KEY_DURATION, duration);
        data.put(KEY_IS_CONSULT_ORDER, isConsultOrder);
        data.put(KEY_PULL_CALL, pullCall);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        status = data.getString(KEY_STATUS);
        caller = data.getString(KEY_CALLER);
        callee = data.getString(KEY_CALLEE);
        duration = data.getString(KEY_DURATION);
        isConsultOrder = data.getString(KEY_IS_CONSULT_ORDER);
        // pullCall is read as a boxed Integer, so a missing key leaves it null rather than 0, and
        // callers of getPullCall must allow for null.
        pullCall = data.getInteger(KEY_PULL_CALL);
    }

    public String getCallee() {
        return callee;
    }

    public String getCaller() {
        return caller;
    }

    public String getDuration() {
        return duration;
    }

    public String getIsConsultOrder() {
        return isConsultOrder;
    }

    public Integer getPullCall() {
        return pullCall;
    }

    public String getStatus() {
        return status;
    }
}
