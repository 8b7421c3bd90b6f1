/*
 * Wraps one int unread flag, set and read through its accessors.
 */
package com.welreno.zj.android.bean;

public class SmsIsUnReadBean {

    /**
     * is_unread : 1
     */

    private int is_unread;

    public void setIs_unread(int is_unread) {
        this.is_unread = is_unread;
    }

    public int getIs_unread() {
        return is_unread;
    }
}
