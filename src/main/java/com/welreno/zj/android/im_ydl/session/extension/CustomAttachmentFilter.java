/*
 * Type-70 attachment with no payload fields: packing yields null and parsing ignores whatever data
 * it receives.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 风控警示
 */

public class CustomAttachmentFilter extends CustomAttachment {

    @Override
    public JSONObject packData()
    {
        return null;
    }

    @Override
    public void parseData(JSONObject data) {

    }

    public CustomAttachmentFilter() {
        super(70);
    }
}
