/*
 * Plain data holder pairing an accid with a doctor_id, both strings, available as public fields
 * and through matching getters and setters.
 */
package com.jalvitra.im_base.business;

/**
 * 聊天信息模型
 */
public class ChatInfo {

    public String accid;
    public String doctor_id;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }
}
