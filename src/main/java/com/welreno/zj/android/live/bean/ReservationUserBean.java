/*
 * Pairs a head string with a numeric uid; uid is a primitive long, so it reads 0 until set, while
 * head reads null.
 */
package com.welreno.zj.android.live.bean;

/**
 * @Purpose: 预约用户的头像与uid
 */
public class ReservationUserBean {

    private String head;
    private long uid;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
