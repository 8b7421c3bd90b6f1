/*
 * Type-16 attachment holding one title string, stored under the "title" key of its payload.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 时间分割线
 */

public class CustomAttachSubScriptTime extends CustomAttachment {

    /**
     * Shared by packData and parseData, so a title survives a round trip only while both use this
     * key.
     */
    private String TITLE = "title";

    private String title;

    public CustomAttachSubScriptTime() {
        super(16);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(TITLE, title);
        return data;
    }

    public CustomAttachSubScriptTime(String title) {
        super(16);
        this.title = title;
    }

    @Override
    public void parseData(JSONObject data) {
        title = data.getString(TITLE);
    }

}
