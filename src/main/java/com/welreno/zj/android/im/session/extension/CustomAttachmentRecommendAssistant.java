/*
 * This attachment recommends a user and has type ASSISTANT (8). It carries a target uid, an image,
 * a name, a user type and a title, all as strings. packData stores them under "to_uid", "img",
 * "name", "user_type" and "title", and parseData reads those same keys, so each field survives a
 * round trip. The five-argument constructor is for building a message to send, and the empty one
 * is for parsing a received message.
 */
package com.welreno.zj.android.IM.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 推荐小助手
 */

public class CustomAttachmentRecommendAssistant extends CustomAttachment {
    private static final String KEY_TOUID = "to_uid";
    private static final String KEY_IMG = "img";
    private static final String KEY_NAME = "name";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_TITLE = "title";
    private String to_uid;
    private String img;
    private String name;
    private String user_type;
    private String title;

    public CustomAttachmentRecommendAssistant() {
        super(CustomAttachmentType.ASSISTANT);
    }

    /**
     * The arguments follow the key order used in packData: to_uid, img, name, user_type, title.
     */
    public CustomAttachmentRecommendAssistant(String to_uid, String img,String name,String user_type,String title) {
        super(CustomAttachmentType.ASSISTANT);
        this.to_uid = to_uid;
        this.img = img;
        this.name = name;
        this.user_type = user_type;
        this.title = title;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Each key is read separately, and getString returns null for any key the sender did not
        // include.
        this.to_uid = data.getString(KEY_TOUID);
        this.img = data.getString(KEY_IMG);
        this.name = data.getString(KEY_NAME);
        this.user_type = data.getString(KEY_USER_TYPE);
        this.title = data.getString(KEY_TITLE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TOUID, to_uid);
        data.put(KEY_IMG, img);
        data.put(KEY_NAME, name);
        data.put(KEY_USER_TYPE, user_type);
        data.put(KEY_TITLE, title);
        return data;
    }

    public String getTouid() {
        return to_uid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getTitle() {
        return title;
    }
}
