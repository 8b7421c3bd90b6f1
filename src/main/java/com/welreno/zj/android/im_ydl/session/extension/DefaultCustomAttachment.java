/*
 * Type-0 attachment that keeps its whole payload as raw JSON text and turns it back into an object
 * when packed.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

	public DefaultCustomAttachment() {
        super(0);
    }

    public String getContent() {
        return content;
    }

    @Override
    public JSONObject packData() {
        // Stays null when content cannot be parsed, because the exception is swallowed.
        JSONObject json = null;
        try {
            json = JSON.parseObject(content);
        } catch (Exception ignore) {
        }
        return json;
    }

    @Override
    public void parseData(JSONObject data) {
        // get raw content from parsed json object
        this.content = data.toJSONString();
    }
}
