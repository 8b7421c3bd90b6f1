package com.lorritor.module;

/**
 * Reply of the ID card OCR: the fields read from the card and the stored photos.
 */
public class IDResponse extends BaseResponse {
    public String id_name;
    public String id_number;
    public String address;
    public String birthday;
    public String gender;
    public String nation;
    public String issuing_authority;
    public String validity_period;
    public String validity_period_expired;
    public String idcard_front_photo;
    public String idcard_back_photo;
    public String idcard_portrait_photo;
}
