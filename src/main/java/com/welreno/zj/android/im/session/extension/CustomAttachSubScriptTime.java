/*
 * This attachment, of type ADD_SUBSCRIPT_TIME (16), carries a single title string under the key
 * "title".
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachSubScriptTime extends CustomAttachment {
    /**
     * Holds the JSON key; it is an instance field, but parseData and packData use it in the same
     * way.
     */
    private String TITLE="title";
    private String title;

    public CustomAttachSubScriptTime() {
        super(CustomAttachmentType.ADD_SUBSCRIPT_TIME);
    }

    public CustomAttachSubScriptTime( String title) {
        super(CustomAttachmentType.ADD_SUBSCRIPT_TIME);
        this.title = title;
    }

    @Override
    protected void parseData(JSONObject data) {
        //解析数据
        this.title = data.getString(TITLE);
    }

    @Override
    protected JSONObject packData() {
        //封装数据
        JSONObject data = new JSONObject();
        data.put(TITLE, title);
        return data;
    }
}
