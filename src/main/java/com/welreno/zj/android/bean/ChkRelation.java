/*
 * Holds the result of a chat-relation check: an integer canTalk flag plus an alert string, both
 * set and read through plain accessors.
 */
package com.welreno.zj.android.bean;

public class ChkRelation {

    /**
     * canTalk : 0
     * alert : 你和Doctor:9682 没有聊天绑定关系，不能发起聊天的哦~
     */

    private int canTalk;
    private String alert;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public int getCanTalk() {
        return canTalk;
    }

    public void setCanTalk(int canTalk) {
        this.canTalk = canTalk;
    }
}
