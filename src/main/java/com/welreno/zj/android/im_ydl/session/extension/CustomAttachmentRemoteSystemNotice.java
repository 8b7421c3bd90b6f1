/*
 * Type-24 attachment holding a notice text and an integer hidden_app value; three predicates
 * classify the notice by whether its text contains a fixed phrase.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachmentRemoteSystemNotice extends CustomAttachment {

    private String to_content;
    /**
     * Read with getIntValue, so a missing key yields 0.
     */
    private int hidden_app;

    public CustomAttachmentRemoteSystemNotice() {
        super(24);
    }

    /**
     * Substring checks, not equality, so extra text around the phrase still matches; each
     * predicate needs to_content set.
     */
    public boolean isNotReplyMessage() {
        return getToContent().contains("分钟未回复");
    }

    public boolean isHasPayMessage() {
        return getToContent().contains("用户已在其他咨询师下进行下单");
    }

    public boolean isChatWithOtherMessage() {
        return getToContent().contains("用户正在与其他咨询师沟通");
    }

    public String getToContent() {
        return to_content;
    }

    public int getHiddenApp() {
        return hidden_app;
    }

    @Override
    public JSONObject packData() {
        // Any exception while building the object makes packData return null instead of
        // propagating.
        try {
            JSONObject data = new JSONObject();
            data.put(KEY_TO_CONTENT, to_content);
            data.put(KEY_HIDDEN_APP, hidden_app);
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void parseData(JSONObject data) {
        to_content = data.getString(KEY_TO_CONTENT);
        hidden_app = data.getIntValue(KEY_HIDDEN_APP);
    }

    private static final String KEY_TO_CONTENT = "to_content";
    private static final String KEY_HIDDEN_APP = "hidden_app";
}
