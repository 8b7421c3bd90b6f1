/*
 * Type-8 attachment of five strings, each written to and read from a payload key of the same name.
 * Both constructors fix the same type code; the no-argument one leaves the fields null for
 * parseData.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachmentRecommendAssistant extends CustomAttachment {

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        // Every field is put, so a round trip through parseData restores all five.
        data.put(KEY_TOUID, to_uid);
        data.put(KEY_IMG, img);
        data.put(KEY_NAME, name);
        data.put(KEY_USER_TYPE, user_type);
        data.put(KEY_TITLE, title);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // A key absent from data leaves the matching field null, overwriting any value set by the
        // constructor.
        to_uid = data.getString(KEY_TOUID);
        img = data.getString(KEY_IMG);
        name = data.getString(KEY_NAME);
        user_type = data.getString(KEY_USER_TYPE);
        title = data.getString(KEY_TITLE);
    }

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
        super(8);
    }

/**
 * Builds an attachment ready to pack without parsing; arguments are stored as given, nulls
 * included.
 */
public CustomAttachmentRecommendAssistant(String to_uid,String img,String name,String user_type,String title) {
        super(8);
            this.to_uid=to_uid;
            this.img=img;
            this.name=name;
            this.user_type=user_type;
            this.title=title;
        }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Getter name drops the underscore used by the to_uid field and payload key.
     */
    public String getTouid() {
        return to_uid;
    }

    public String getUser_type() {
        return user_type;
    }
}
