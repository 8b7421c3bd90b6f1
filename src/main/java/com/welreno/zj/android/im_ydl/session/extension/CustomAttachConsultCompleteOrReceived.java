/*
 * Holds a consult completed or received message with type code 39, the code the parser maps to
 * this class. packData and parseData move its five public fields to and from JSON under the key
 * constants, and callers set the public fields directly before packing.
 */
package com.welreno.zj.android.im_ydl.session.extension;

import com.alibaba.fastjson.JSONObject;


public class CustomAttachConsultCompleteOrReceived extends CustomAttachment {

    private final String TITLE = "title";
    private final String STATUS = "status";
    /**
     * booking_time is carried under the key consultDuration, not a booking time key, and both
     * directions use this constant.
     */
    private final String BOOKING_TIME = "consultDuration";
    private final String SERVICE_TYPE = "serviceType";
    private final String ORDER_ID = "orderId";

    public String title;
    public String status;
    public String booking_time;
    public String service_type;
    public String order_id;

    public CustomAttachConsultCompleteOrReceived() {
        super(39);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(TITLE, title);
        data.put(STATUS, status);
        data.put(BOOKING_TIME, booking_time);
        data.put(SERVICE_TYPE, service_type);
        data.put(ORDER_ID, order_id);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        title = data.getString(TITLE);
        status = data.getString(STATUS);
        booking_time = data.getString(BOOKING_TIME);
        service_type = data.getString(SERVICE_TYPE);
        order_id = data.getString(ORDER_ID);
    }
}
