/*
 * Holds an update-check result as a message string and an int status code, each behind a getter
 * and setter.
 */
package com.welreno.zj.android.bean;

public class UpdateStatusBean {

    /**
     * msg :
     * update_status : 0
     */

    private String msg;
    private int update_status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUpdate_status() {
        return update_status;
    }

    public void setUpdate_status(int update_status) {
        this.update_status = update_status;
    }
}
