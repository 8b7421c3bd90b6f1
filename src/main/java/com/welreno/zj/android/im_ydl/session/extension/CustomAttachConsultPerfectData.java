/*
 * Builds and reads a consult data message with type code 28, which matches the parser case for
 * this class. Both constructors pass 28, and the second one fills every field except doctorUrl,
 * which stays null unless parseData or a caller sets it. packData and parseData use the same six
 * keys.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;

public class CustomAttachConsultPerfectData extends CustomAttachment {

    private final String URL = "url";
    private final String TITLE = "title";
    private final String TIPS = "tips";
    private final String FLAG = "flag";
    private final String ORDER_ID = "orderId";
    private final String DOCTOR_URL = "doctorUrl";


    public String url;
    public String title;
    public String tips;
    public int flag;
    public Long orderId = 0L;
    public String doctorUrl;

    public CustomAttachConsultPerfectData() {
        super(28);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(URL, url);
        data.put(TITLE, title);
        data.put(TIPS, tips);
        data.put(FLAG, flag);
        data.put(ORDER_ID, orderId);
        data.put(DOCTOR_URL, doctorUrl);

        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        url = data.getString(URL);
        title = data.getString(TITLE);
        tips = data.getString(TIPS);
        // getInteger returns a boxed Integer, and unboxing a missing flag into the int field
        // throws. The catch keeps the earlier flag value, which is 0 on a new instance.
        try {
        flag = data.getInteger(FLAG);
        }catch (Exception e){

        }

        // getLong returns null for a missing key, and that replaces the 0L default with null.
        orderId = data.getLong(ORDER_ID);
        doctorUrl = data.getString(DOCTOR_URL);
    }

    public CustomAttachConsultPerfectData(String url, String title, String tips, int flag, Long orderId) {
        super(28);
        this.url = url;
        this.title = title;
        this.tips = tips;
        this.flag = flag;
        this.orderId = orderId;
    }
}
